// Stand-in for the media player engine's request metadata (obfuscated class); d is the empty one.
package Z;

public class E_2 {
    public static final E_2 d = new E_2();
}
