// Stand-in for the media player engine's track selection parameters (obfuscated class): the
// overrides (H) by track group.
package Z;

public class I0_2 {
    public final m2.Q_2 H;

    public I0_2(m2.Q_2 H) {
        this.H = H;
    }

    public H0_2 a() {
        return new H0_2(this);
    }
}
