// Stand-in for the media player engine's track group (obfuscated class): its track count (a) and
// id (b).
package Z;

public class D0_2 {
    public final int a;
    public final String b;

    public D0_2(String b, int a) {
        this.a = a;
        this.b = b;
    }
}
