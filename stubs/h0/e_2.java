// Stand-in for a media session library task that applies media items with a start position to the
// player (obfuscated interface).
package h0;

public interface e_2 {
    void a(i1.q0_2 player, i1.u_2 items);
}
