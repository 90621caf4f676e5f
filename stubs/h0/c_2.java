// Stand-in for the media player engine's analytics event action (obfuscated class).
package h0;

public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
