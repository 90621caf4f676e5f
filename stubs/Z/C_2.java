// Stand-in for the media player engine's live configuration (obfuscated class).
package Z;

public class C_2 {
    public C_2(B_2 builder) {
    }
}
