// Stand-in for the media player engine's media period id (obfuscated class): its period uid (a) and
// whether it is an ad (b()).
package q0;

public class B_2 {
    public final Object a;
    public boolean ad;

    public B_2(Object a) {
        this.a = a;
    }

    public boolean b() {
        return ad;
    }
}
