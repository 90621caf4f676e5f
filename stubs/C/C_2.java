// Stand-in for an obfuscated androidx view helper: k(view) reads the view's transition name.
package C;

import android.view.View;

public final class C_2 {
    public static String k(View view) {
        return view.getTransitionName();
    }
}
