// Stand-in for the media player engine's handler wrapper (obfuscated class).
package c0;

public final class G_2 {
    public final android.os.Handler a;

    public G_2(android.os.Handler a) {
        this.a = a;
    }

    public boolean c(Runnable runnable) {
        return a.post(runnable);
    }
}
