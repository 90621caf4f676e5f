// Stand-in for a media player engine factory the player builder takes (renderers or sources, by kind).
package a0;

import android.content.Context;

public class d_2 {
    public final Context context;
    public final int kind;

    public d_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
