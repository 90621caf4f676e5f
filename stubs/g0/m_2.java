// Stand-in for the media player engine's player builder: the context, factories, track selector and
// media source factory the player is built with, and whether it was used (A).
package g0;

import android.content.Context;

public class m_2 {
    public final Context context;
    public final a0.d_2 renderersFactory;
    public final a0.d_2 sourceFactory;
    public t0.q_2 trackSelector;
    public y0.J_2 mediaSourceFactory;
    /** Set once the builder has built a player. */
    public boolean A;

    public m_2(Context context, a0.d_2 renderersFactory, a0.d_2 sourceFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
        this.sourceFactory = sourceFactory;
    }
}
