// Stand-in for the media session library's session result (obfuscated class): its code (a) and
// extras (b).
package i1;

import android.os.Bundle;

public class w0_2 {
    public final int a;
    public final Bundle b;

    public w0_2(int a) {
        this.a = a;
        this.b = Bundle.EMPTY;
    }
}
