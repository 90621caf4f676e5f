// Stand-in for a small holder of the media libraries (obfuscated class): two values and a kind.
package j1;

public class t_2 {
    public final Object v;
    public final int kind;
    public final Object w;

    public t_2(Object v, int kind, Object w) {
        this.v = v;
        this.kind = kind;
        this.w = w;
    }
}
