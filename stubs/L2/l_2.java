// Stand-in for the media player engine's media-source event dispatcher (obfuscated class): the
// window index (u) and media period id (v) its events are reported for.
package L2;

public final class l_2 {
    public final int u;
    public final Object v;

    public l_2(int u, Object v) {
        this.u = u;
        this.v = v;
    }
}
