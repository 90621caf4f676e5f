/*
 * Holds the mutable state of one playback session, bound to a fixed session id, player id, output
 * surface and texture entry, and to the player, track selector and source factories it was built
 * with. The action classes read and write its public fields directly, so changing what a field
 * means affects all of them. The pending fields track in-flight prepare and seek work, and
 * sequence numbers each new source load and seek.
 */
package app.playback;

import android.view.Surface;
import app.display.mode.BufferMonitor;
import g0.D_2;
import io.flutter.view.TextureRegistry;
import java.util.ArrayList;
import java.util.List;
import audio.AudioTrack;
import channel.PlayerSourceMessage;
import channel.SourceSwitchedMessage;
import java.util.Map;
import pigeon.channel.MediaSource;
import pigeon.channel.PlayerState;
import dispatch.DispatchRunnable;
import quality.AutoQuality;
import quality.QualityConfig;
import quality.QualityOption;
import quality.TrackOverride;
import quality.TrackSelection;
import session.EventSinks;
import session.SessionCallbackHandler;
import audio.WindowState;
import audio.AutoAudioSelection;
import audio.OffAudioSelection;
import threading.TaskRunner;
import y0.J_2;

public final class VideoPlayer {
    public final long playerId;
    public final long sessionId;
    public final TextureRegistry.SurfaceTextureEntry textureEntry;
    public final Surface surface;
    public final D_2 player;
    public final t0.q_2 trackSelector;
    /**
     * Base parameters that SetSourceAction copies into a builder on every source change; the
     * copies leave this final field unchanged.
     */
    public final t0.j_2 trackSelectorParameters;
    public final e0.q_2 httpDataSourceFactory;
    public final J_2 mediaSourceFactory;
    public SurfaceCallback surfaceCallback;
    public SessionCallbackHandler holder;
    public PlayerRenderer renderer;
    public EventSinks sessionPlayer;
    /**
     * Starts at CREATING; SetSourceAction moves it to IDLE, SeekAction to SEEKING or READY, and
     * dispose through DISPOSING to DISPOSED.
     */
    public PlayerState state = PlayerState.CREATING;
    public boolean isPlaying;
    public boolean playRequested;
    public boolean recoveryAttempted;
    public boolean isLooping;
    public long startPosition;
    public long lastPosition;
    /**
     * SeekAction mode 0 acts only when this equals its requestId; while it is non-null,
     * DisposeOrPlayAction ignores play and pause.
     */
    public Long pendingPrepareId;
    /**
     * SeekAction sets it to the new sequence, and it blocks play and pause in the same way.
     */
    public Long pendingRequest;
    public Long pendingToken;
    public Long pendingSeekPosition;
    public boolean matchesSource;
    public boolean pipEnabled;
    public boolean fallbackAttempted;
    /**
     * Set to true by dispose; once true, dispose and play/pause return early, setAudioSelection
     * skips the player, and CallbackAction mode 1 stops.
     */
    public boolean isDisposed;
    public MediaSource lastSentSnapshot;
    public String pendingQualityId;
    public PlayerSourceMessage sourceConfig;
    public SourceSwitchedMessage lastSentSourceSwitch;
    public List lastSentAudioTracks;
    public String pendingAudioTrackId;
    public List lastSentQualities;
    public List<QualityOption> qualities = c3.q_2.u;
    public Map<String, TrackOverride> qualityOverrides = c3.r_2.u;
    public TrackSelection qualitySelection = AutoQuality.INSTANCE;
    public List<AudioTrack> audioTracks = c3.q_2.u;
    public Map<String, TrackOverride> audioTrackOverrides = c3.r_2.u;
    /**
     * Equals the value SetSourceAction picks for buffer profile ordinal 1.
     */
    public QualityConfig qualityConfig = new QualityConfig(1920, 1080, 12_000_000);
    public BufferBuilder bufferConfig;
    public Object pendingValue;
    public Object lastSentQualitySelection;
    public WindowState audioSelection = AutoAudioSelection.INSTANCE;
    public TaskRunner taskRunner;
    public Object lastSentAudioSelection;
    /**
     * Starts at 1.0; SetPlaybackSpeedAction keeps it within [0.25, 2.0], and dispose resets it to
     * 1.0.
     */
    public double playbackSpeed = 1.0;
    public Double lastSentPlaybackSpeed;
    public DispatchRunnable progressTicker;
    public final BufferMonitor bufferMonitor = new BufferMonitor(0, false);
    public String errorMessage;
    public String errorCode;
    public Long playbackErrorCode;
    /**
     * Each source load and each seek adds one before use, and dispose does not reset it, so values
     * keep rising across sources.
     */
    public long sequence;
    public long trackGeneration;
    public long audioGeneration;
    public TrackSnapshot lastTrackSnapshot;
    public Object lastSentPipState;
    public Map<String, Object> videoSizeState;

    public VideoPlayer(
            long sessionId,
            long playerId,
            D_2 player,
            TextureRegistry.SurfaceTextureEntry textureEntry,
            Surface surface,
            t0.q_2 trackSelector,
            t0.j_2 trackSelectorParameters,
            e0.q_2 httpDataSourceFactory,
            J_2 mediaSourceFactory) {
        this.sessionId = sessionId;
        this.playerId = playerId;
        this.player = player;
        this.textureEntry = textureEntry;
        this.surface = surface;
        this.trackSelector = trackSelector;
        this.trackSelectorParameters = trackSelectorParameters;
        this.httpDataSourceFactory = httpDataSourceFactory;
        this.mediaSourceFactory = mediaSourceFactory;
    }

    /**
     * The state is stored even after dispose, but the player is only touched while isDisposed is
     * false. Every state other than OffAudioSelection passes true to player.S.d. That call is skipped
     * while player.F0 is set.
     */
    public final void setAudioSelection(WindowState value) {
        this.audioSelection = value;
        if (!isDisposed) {
            Z.d_2 defaults = PlayerDefaults.DEFAULTS;
            boolean isFullscreen = !(value instanceof OffAudioSelection);
            player.i1();
            if (!player.F0) {
                player.S.d(isFullscreen);
            }
        }
    }

    public TaskRunner getRunner() {
        return taskRunner;
    }
}
