// Stand-in for the media session library's player wrapper (obfuscated class): keeps its available
// commands, timeline, video surface and track selection parameters.
package i1;

import java.util.HashSet;
import java.util.Set;

public class q0_2 {
    public final Set<Integer> commands = new HashSet<>();
    public Z.C0_2 timeline;
    public l0_2 surface;
    public Z.I0_2 parameters;

    public q0_2(Z.C0_2 timeline) {
        this.timeline = timeline;
    }

    public boolean N(int command) {
        return commands.contains(command);
    }

    public Z.C0_2 S() {
        return timeline;
    }

    public void s0(int index) {
        timeline.items.remove(index);
    }

    public void t0(l0_2 surface) {
        this.surface = surface;
    }

    public void b0(Z.I0_2 parameters) {
        this.parameters = parameters;
    }
}
