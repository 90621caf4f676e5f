// Stand-in for a media session library player task (obfuscated interface).
package i1;

public interface b_2 {
    void e(q0_2 player);
}
