// Stand-in for the media player engine's player (a renderer that cannot run here). It keeps its
// state (media item, prepared, play-when-ready, position, duration, playback state) and calls its
// listeners on the main looper. The renderer's side reports through reportReady (the source is
// loaded, with its duration) and reportError; while playing, the position follows the main
// looper's clock and playback ends when it reaches the duration.
package g0;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import Z.H_2;
import Z.Q_2;
import Z.W_2;

public class D_2 {
    /** Marks an unknown duration. */
    public static final long TIME_UNSET = -9223372036854775807L;

    public final m_2 builder;
    /** The listeners, called on the main looper. */
    public final Listeners G = new Listeners();
    public Z.d_2 audioAttributes;
    public boolean handleAudioFocus;
    public Surface surface;
    public H_2 mediaItem;
    public boolean prepared;
    public boolean released;
    public Q_2 error;
    private boolean playWhenReady;
    private int playbackState = 1;
    private long duration = TIME_UNSET;
    private long positionMs;
    private long playingSince = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endTask = () -> setState(4);

    // The state the dispatch tasks read and write; g1 keeps the playback info and reason it gets.
    public int d0;
    public int e0;
    public boolean f0;
    public f0_2 M0;
    public int N0;
    public long O0;
    public final List<Object> J = new ArrayList<>();
    public final Z.A0_2 I = new Z.A0_2();
    public h0.g M;
    public Object Z_3;
    public int discontinuityReason;
    public int lastReason;

    public D_2(m_2 builder) {
        this.builder = builder;
    }

    /** Sets the audio attributes and whether the player handles audio focus. */
    public void Y0(Z.d_2 audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
        this.handleAudioFocus = handleAudioFocus;
    }

    /** Sets the surface the video renders into. */
    public void b1(Surface surface) {
        this.surface = surface;
    }

    /** Sets the media item; its duration is unknown until the source reports ready. */
    public void a0(H_2 mediaItem) {
        this.mediaItem = mediaItem;
        positionMs = 0;
        duration = TIME_UNSET;
    }

    /** Sets play-when-ready. */
    public void y(boolean playWhenReady) {
        boolean wasPlaying = i();
        this.playWhenReady = playWhenReady;
        playingChanged(wasPlaying);
    }

    /** Prepares the media item: the player starts buffering. */
    public void c() {
        // With no media item this returns and the player stays idle, whereas the engine's player
        // goes to the ended state when prepared with nothing to play.
        if (released || mediaItem == null || playbackState != 1) {
            return;
        }
        prepared = true;
        error = null;
        setState(2);
    }

    /** The playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int H() {
        return playbackState;
    }

    /** Play-when-ready. */
    public boolean u0() {
        return playWhenReady;
    }

    /** Whether the player is playing: ready and set to play. */
    public boolean i() {
        return playWhenReady && playbackState == 3 && !released;
    }

    /** The current position in milliseconds. */
    public long d0() {
        if (playingSince < 0) {
            return positionMs;
        }
        // Elapsed time counts at the normal rate whatever d(speed) set, whereas the engine's
        // player advances its position by the playback speed: at speed 2, 1000 ms of play still
        // moves the position by only 1000 ms here.
        long position = positionMs + SystemClock.uptimeMillis() - playingSince;
        return duration > 0 && position > duration ? duration : position;
    }

    public long getDuration() {
        return duration;
    }

    /** Releases the player: no further listener calls. */
    public void release() {
        boolean wasPlaying = i();
        released = true;
        G.listeners.clear();
        playingChanged(wasPlaying);
        handler.removeCallbacks(endTask);
    }

    /** The renderer's report that the prepared source is loaded and ready, with its duration. */
    public void reportReady(long durationMs) {
        if (released || !prepared || playbackState != 2) {
            return;
        }
        duration = durationMs;
        setState(3);
    }

    /** The renderer's report that playback failed: the player stops and goes idle. */
    public void reportError(Q_2 error) {
        if (released) {
            return;
        }
        boolean wasPlaying = i();
        this.error = error;
        prepared = false;
        playbackState = 1;
        playingChanged(wasPlaying);
        notifyListeners(listener -> listener.c(error));
    }

    private void setState(int state) {
        boolean wasPlaying = i();
        playbackState = state;
        notifyListeners(listener -> listener.n(state));
        playingChanged(wasPlaying);
    }

    private void playingChanged(boolean wasPlaying) {
        boolean playing = i();
        if (playing == wasPlaying) {
            return;
        }
        if (playing) {
            playingSince = SystemClock.uptimeMillis();
            if (duration > 0) {
                handler.postDelayed(endTask, Math.max(0, duration - positionMs));
            }
        } else {
            positionMs = d0();
            playingSince = -1;
            handler.removeCallbacks(endTask);
        }
        notifyListeners(listener -> listener.V(playing));
    }

    private void notifyListeners(Consumer<W_2> event) {
        List<W_2> targets = new ArrayList<>(G.listeners);
        handler.post(() -> {
            for (W_2 listener : targets) {
                if (!released) {
                    event.accept(listener);
                }
            }
        });
    }

    public int M() {
        return discontinuityReason;
    }

    public void g1(f0_2 info, int changeReason, boolean discontinuity, int reason, long position, int positionReason, boolean repeat) {
        M0 = info;
        lastReason = reason;
    }

    /** The video (n0) and audio (o0) formats being played, the current tracks and the repeat mode. */
    public Z.p_2 n0;
    public Z.p_2 o0;
    public Z.K0_2 tracks = new Z.K0_2(new ArrayList<>());
    public int repeatMode;
    public float speed = 1f;
    /** Set once the player is released from another thread; no call may change it then. */
    public boolean F0;
    /** Whether audio plays (d(false) mutes it). */
    public final Flag S = new Flag();
    public final List<h0.b_2> analyticsListeners = new ArrayList<>();

    /** Checks the calling thread; here a no-op. */
    public void i1() {
    }

    /** The buffered position: the position while nothing more is loaded. */
    public long F() {
        return d0();
    }

    /** Stops playback: the player goes idle and keeps its media item. */
    public void stop() {
        boolean wasPlaying = i();
        prepared = false;
        if (playbackState != 1) {
            playbackState = 1;
            notifyListeners(listener -> listener.n(1));
        }
        playingChanged(wasPlaying);
    }

    /** Clears the media item. */
    public void g0() {
        mediaItem = null;
    }

    /** Sets the repeat mode: 0 off, 1 one. */
    public void O(int repeatMode) {
        // The mode is only stored: endTask still ends playback at the duration, so repeat one
        // never restarts the item here as it does in the engine's player.
        this.repeatMode = repeatMode;
    }

    /** Sets the media item and the start position. */
    public void t(H_2 mediaItem, long startPositionMs) {
        a0(mediaItem);
        positionMs = startPositionMs;
    }

    /** Seeks to a position; reason 5 is a seek requested by the app. */
    public void z0(long positionMs, int reason) {
        this.positionMs = duration > 0 ? Math.min(positionMs, duration) : positionMs;
        if (playingSince >= 0) {
            playingSince = SystemClock.uptimeMillis();
            handler.removeCallbacks(endTask);
            if (duration > 0) {
                handler.postDelayed(endTask, Math.max(0, duration - this.positionMs));
            }
        }
        if (playbackState == 4) {
            setState(3);
        }
        // Discontinuity reason 1: a seek.
        notifyListeners(listener -> listener.S(new Z.X_2(), new Z.X_2(), 1));
    }

    /** Sets the playback speed. */
    public void d(float speed) {
        this.speed = speed;
    }

    /** The timeline: one window while a media item is set. */
    public Timeline S() {
        return new Timeline(mediaItem == null ? 0 : 1);
    }

    /** The current tracks. */
    public Z.K0_2 I() {
        return tracks;
    }

    /** Removes a listener. */
    public void U0(W_2 listener) {
        G.listeners.remove(listener);
    }

    /** Adds an analytics listener. */
    public void h0(h0.b_2 listener) {
        analyticsListeners.add(listener);
    }

    /** The renderer's report of new tracks and formats. */
    public void reportTracks(Z.K0_2 tracks, Z.p_2 videoFormat, Z.p_2 audioFormat) {
        this.tracks = tracks;
        n0 = videoFormat;
        o0 = audioFormat;
        notifyListeners(listener -> listener.g(tracks));
        // The renderers' new input formats go to the analytics listeners.
        for (h0.b_2 listener : new ArrayList<>(analyticsListeners)) {
            // The event time passed is null, where the engine's analytics collector passes the
            // time of the event.
            if (videoFormat != null) listener.d(null, videoFormat);
            if (audioFormat != null) listener.h(null, audioFormat);
        }
    }

    /** The renderer's report of the video size. */
    public void reportVideoSize(Z.O0_2 size) {
        notifyListeners(listener -> listener.a(size));
    }

    public static final class Flag {
        public boolean value = true;

        public void d(boolean value) {
            this.value = value;
        }
    }

    public static final class Timeline {
        private final int windows;

        Timeline(int windows) {
            this.windows = windows;
        }

        /** The window count. */
        public int o() {
            return windows;
        }
    }

    /** The player's listener list. */
    public static final class Listeners {
        public final List<W_2> listeners = new ArrayList<>();

        /** Adds a listener. */
        public void a(W_2 listener) {
            listeners.add(listener);
        }

        /** Removes a listener. */
        public void e(Object listener) {
            listeners.remove(listener);
        }
    }
}
