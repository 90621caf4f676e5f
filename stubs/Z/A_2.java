// Stand-in for the media player engine's DRM configuration (obfuscated class).
package Z;

public class A_2 {
    public final java.util.UUID a;

    public A_2(z_2 builder) {
        this.a = builder.a;
    }
}
