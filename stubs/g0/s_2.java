// Stand-in for the media player engine's state update function (obfuscated class).
package g0;

public interface s_2 {
    Object apply(Object state);
}
