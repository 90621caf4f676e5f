// Stand-in for the media session library's per-controller command (obfuscated interface).
package i1;

public interface P_2 {
    void d(t_2 controller);
}
