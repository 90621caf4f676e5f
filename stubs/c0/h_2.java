// Stand-in for the media player engine's initialisation callback (obfuscated class).
package c0;

public interface h_2 {
    void c();
}
