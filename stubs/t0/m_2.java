// Stand-in for the media player engine's audio track info (obfuscated class): the values it is
// built with.
package t0;

public class m_2 {
    public final int rendererIndex;
    public final Z.D0_2 trackGroup;
    public final int trackIndex;
    public final j_2 parameters;
    public final int support;
    public final String firstText;
    public final String secondText;

    public m_2(int rendererIndex, Z.D0_2 trackGroup, int trackIndex, j_2 parameters, int support,
               String firstText, String secondText) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
