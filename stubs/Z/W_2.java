// Stand-in for the media player engine's player listener: every callback has an empty default, so
// an implementation overrides only the events it handles.
package Z;

public interface W_2 {
    /** The player started or stopped playing. */
    default void V(boolean isPlaying) {
    }

    /** The player failed. */
    default void c(Q_2 error) {
    }

    /** The playback state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
    default void n(int playbackState) {
    }

    /** The video size changed. */
    default void a(O0_2 videoSize) {
    }

    /** The current tracks changed. */
    default void g(K0_2 tracks) {
    }

    /** Play-when-ready changed, with the reason (3: audio becoming noisy). */
    default void j(int reason, boolean playWhenReady) {
    }

    /** The position jumped, with the reason. */
    default void S(X_2 oldPosition, X_2 newPosition, int reason) {
    }
}
