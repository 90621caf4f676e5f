// Stand-in for the media player engine's network type observer (obfuscated class): its executor
// (a) and the last network type reported to it.
package c0;

import java.util.concurrent.Executor;

public class u_2 {
    public final Executor a;
    public int networkType;

    public u_2(Executor a) {
        this.a = a;
    }

    public void c(int networkType) {
        this.networkType = networkType;
    }
}
