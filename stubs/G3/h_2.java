// Stand-in for an obfuscated library handle whose b() disposes it.
package G3;

public class h_2 {
    public boolean disposed;

    public void b() {
        disposed = true;
    }
}
