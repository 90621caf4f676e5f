// Stand-in for the media player engine's consumer (obfuscated interface).
package c0;

public interface i_2<T> {
    void accept(T value);
}
