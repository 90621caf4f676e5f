// Stand-in for the data store's read-failure state (obfuscated): b holds the failure.
package L;

public final class P_2 extends Y_2 {
    public final Throwable b;

    public P_2(Throwable b) {
        this.b = b;
    }
}
