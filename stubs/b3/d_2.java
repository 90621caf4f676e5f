// Stand-in for the Kotlin runtime's pair (obfuscated class).
package b3;

public final class d_2 {
    public final Object a;
    public final Object b;

    public d_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
