// Stand-in for the data store's final state (obfuscated): the store is closed, b holds the cause.
package L;

public final class N_2 extends Y_2 {
    public final Throwable b;

    public N_2(Throwable b) {
        this.b = b;
    }
}
