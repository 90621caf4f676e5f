// Stand-in for the media player engine's state notification (obfuscated class): hands the state to its holder.
package c0;

public final class b_2 implements Runnable {
    public final c_2 base;
    public final Object state;
    public final int kind;

    public b_2(c_2 base, Object state, int kind) {
        this.base = base;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        base.notified = state;
    }
}
