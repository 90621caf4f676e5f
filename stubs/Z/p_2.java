// Stand-in for the media player engine's media format (obfuscated class).
package Z;

public class p_2 {
    /** id, language, codecs, sample mime type, bitrate, channel count and sample rate. */
    public String a;
    public String d;
    public String k;
    public String n;
    public int j = -1;
    public int F = -1;
    public int G = -1;
    /** width, height, frame rate, rotation and selection flags. */
    public int u = -1;
    public int v = -1;
    public float y = -1f;
    public int z;
    public int e;
}
