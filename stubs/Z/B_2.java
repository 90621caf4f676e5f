// Stand-in for the media player engine's live configuration builder (obfuscated class).
package Z;

public class B_2 {
}
