// Stand-in for the media player engine's track info factory (obfuscated interface).
package t0;

public interface n {
    m2.A0_2 a(int rendererIndex, Z.D0_2 trackGroup, int[] supports);
}
