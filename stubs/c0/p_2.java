// Stand-in for the media player engine's "iteration finished" listener event (obfuscated
// interface): called per listener with the flags of the events sent.
package c0;

public interface p_2<T> {
    void e(T listener, Z.n flags);
}
