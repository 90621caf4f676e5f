// Stand-in for a library holder (obfuscated class): a kind and the value it wraps.
package B2;

public final class o_2 {
    public final int u;
    public final Object v;

    public o_2(int u, Object v) {
        this.u = u;
        this.v = v;
    }
}
