// Stand-in for the media player engine's DRM configuration builder (obfuscated class): scheme (a)
// and license uri (b).
package Z;

public class z_2 {
    public java.util.UUID a;
    public android.net.Uri b;
}
