// Stand-in for an obfuscated androidx activity callback: d() runs its action once.
package androidx.activity;

public class z_2 {
    private final Runnable action;
    public boolean done;

    public z_2(Runnable action) {
        this.action = action;
    }

    public void d() {
        if (!done) {
            done = true;
            action.run();
        }
    }
}
