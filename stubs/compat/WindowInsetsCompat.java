// Stand-in for androidx.core's WindowInsetsCompat (served only as an AAR): wraps platform insets.
package compat;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsets insets;

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        // The view is unused here; androidx also copies root insets from an attached view.
        return new WindowInsetsCompat(insets);
    }

}
