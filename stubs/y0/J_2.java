// Stand-in for the media player engine's media source factory (obfuscated class).
package y0;

public class J_2 {
    public J_2(android.content.Context context) {
    }
}
