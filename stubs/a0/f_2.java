// Stand-in for the media session library's bitmap loader options (obfuscated class): max size (a),
// a flag (b) and the context (c).
package a0;

public class f_2 {
    public int a;
    public boolean b;
    public android.content.Context c;
}
