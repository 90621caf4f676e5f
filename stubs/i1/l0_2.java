// Stand-in for the media session library's video surface holder (obfuscated class).
package i1;

import android.view.Surface;

public class l0_2 {
    public final Surface a;

    public l0_2(Surface a) {
        this.a = a;
    }
}
