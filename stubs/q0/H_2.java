// Stand-in for the media player engine's media source event listener (obfuscated interface).
package q0;

public interface H_2 {
    void D(int windowIndex, B_2 periodId, x loadData);

    void E(int windowIndex, B_2 periodId, x loadData);
}
