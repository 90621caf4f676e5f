// Stand-in for the media session library's session stub (obfuscated class): its session (b, held
// weakly), track group mapping (e), the video surface it last set (g) and its connected-controller
// manager (c).
package i1;

import java.lang.ref.WeakReference;

public class m0_2 {
    public final WeakReference<B_2> b;
    public final x_2 e = new x_2();
    public l0_2 g;
    public K1.c_2 c;

    public m0_2(B_2 session) {
        this.b = new WeakReference<>(session);
    }
}
