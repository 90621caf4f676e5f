// Stand-in for the media player engine's media period id (obfuscated class): its uid (a) and whether it is an ad (b).
package q0;

public final class B_2 {
    public final Object a;
    public final boolean ad;

    public B_2(Object a, boolean ad) {
        this.a = a;
        this.ad = ad;
    }

    public boolean b() {
        return ad;
    }
}
