// Stand-in for the media player engine's player interface (obfuscated).
package Z;

public interface Y_2 {
}
