// Stand-in for the media session library's player wrapper (obfuscated class): keeps its available
// commands, timeline, video surface and track selection parameters; each other getter answers the
// value kept in its field.
package i1;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps every player value in a public field that its getters return unchanged and its setters
 * overwrite, so no value is derived from a running player; s0 removes straight from the timeline's
 * item list.
 */
public class q0_2 {
    public final Set<Integer> commands = new HashSet<>();
    public Z.C0_2 timeline;
    public l0_2 surface;
    public Z.I0_2 parameters;
    public final java.util.Map<Object, Object> v = new java.util.HashMap<>();
    public E2.c_2 u = new E2.c_2();
    public Z.Q_2 error;
    public v0_2 positionInfo = new v0_2();
    public Z.X_2 availableCommands = new Z.X_2();
    public Z.S_2 playbackParameters = new Z.S_2();
    public int repeatMode;
    public boolean shuffle;
    public Z.K_2 playlistMetadata = Z.K_2.K;
    public float volume = 1.0f;
    public Z.d_2 attributes = Z.d_2.a;
    public Z.j_2 deviceInfo;
    public int state;
    public int suppression;
    public boolean loading;
    public boolean playing;
    public Z.K_2 metadata = Z.K_2.K;
    public long duration;
    public long buffered;
    public long contentBuffered;
    public Z.K0_2 tracks = Z.K0_2.b;
    public boolean playWhenReady;
    public Object looper;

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

    public void u0() {
    }

    public Z.Q_2 x() { return error; }
    public v0_2 e0() { return positionInfo; }
    public Z.X_2 D() { return availableCommands; }
    public Z.S_2 e() { return playbackParameters; }
    public int R() { return repeatMode; }
    public boolean U() { return shuffle; }
    public Z.C0_2 k0() { return timeline; }
    public Z.K_2 n0() { return playlistMetadata; }
    public float n() { return volume; }
    public Z.d_2 g0() { return attributes; }
    public Z.j_2 l0() { return deviceInfo; }
    public boolean i() { return playing; }
    public int Q() { return state; }
    public int H() { return suppression; }
    public boolean q0() { return loading; }
    public boolean p0() { return playWhenReady; }
    public Z.K_2 m0() { return metadata; }
    public long f0() { return duration; }
    public long A() { return buffered; }
    public long k() { return contentBuffered; }
    public Z.K0_2 I() { return tracks; }
    public Object h() { return looper; }
}
