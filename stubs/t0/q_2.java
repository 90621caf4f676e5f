// Stand-in for the media player engine's track selector (obfuscated class): its parameters and the
// mapped track info (c) the player last reported.
package t0;

public class q_2 {
    public j_2 parameters = new j_2(new i_2(null));
    public u_2 c;

    /** A builder from the current parameters. */
    public i_2 d() {
        return new i_2(parameters);
    }

    /** Sets the parameters. */
    public void b(j_2 parameters) {
        this.parameters = parameters;
    }
}
