// Stand-in for the media session library's player listener of a session (obfuscated class).
package i1;

public final class z_2 {
    public final B_2 session;
    public final q0_2 player;

    public z_2(B_2 session, q0_2 player) {
        this.session = session;
        this.player = player;
    }
}
