// Stand-in for the media player engine's listener event (obfuscated interface).
package c0;

public interface o_2<T> {
    void invoke(T listener);
}
