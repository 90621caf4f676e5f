// Stand-in for the media player engine's flag set (obfuscated class): the flags are the keys of a.
package Z;

import android.util.SparseBooleanArray;

public final class n {
    public final SparseBooleanArray a;

    public n(SparseBooleanArray a) {
        this.a = a;
    }

    public int a(int index) {
        return a.keyAt(index);
    }
}
