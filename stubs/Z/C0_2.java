// Stand-in for the media player engine's timeline (obfuscated class): one window per media item.
package Z;

import java.util.List;

public class C0_2 {
    public final List<L_2> items;

    public C0_2(List<L_2> items) {
        this.items = items;
    }

    public int o() {
        return items.size();
    }

    public B0_2 m(int windowIndex, B0_2 window, long defaultPositionProjectionUs) {
        window.c = items.get(windowIndex);
        return window;
    }

    /** Whether the timeline holds no windows. */
    public boolean p() {
        return o() == 0;
    }

    /** Fills period with the period of the given uid and returns it. */
    public A0_2 g(Object uid, A0_2 period) {
        // The period comes back unfilled, unlike the engine's timeline, which fills it for the
        // uid.
        return period;
    }
}
