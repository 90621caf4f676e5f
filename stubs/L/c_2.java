// Stand-in for the data store's data state (obfuscated): b holds the data.
package L;

public final class c_2 extends Y_2 {
    public final Object b;

    public c_2(Object b) {
        this.b = b;
    }
}
