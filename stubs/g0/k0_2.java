// Stand-in for the media player engine's playlist timeline (obfuscated class): its child timelines (k).
package g0;

public final class k0_2 extends Z.C0_2 {
    public final Z.C0_2[] k;

    public k0_2(Z.C0_2[] k) {
        super(new java.util.ArrayList<>());
        this.k = k;
    }

    @Override
    public boolean p() {
        return k.length == 0;
    }
}
