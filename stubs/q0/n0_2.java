// Stand-in for the media player engine's track group array (obfuscated class).
package q0;

public class n0_2 {
    public final Z.D0_2[] groups;

    public n0_2(Z.D0_2... groups) {
        this.groups = groups;
    }

    /** The index of a group, or -1. */
    public int b(Z.D0_2 group) {
        for (int i = 0; i < groups.length; i++) {
            // Compares by identity; the engine uses equals.
            if (groups[i] == group) {
                return i;
            }
        }
        return -1;
    }
}
