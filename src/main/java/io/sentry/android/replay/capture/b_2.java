// A merged task class under an obfuscated name; kind 1 prepares the player's audio track list
// (with the "off" option) and its overrides on a worker thread and hands them to the main thread.
package io.sentry.android.replay.capture;

import app.playback.ApplyResultAction;
import app.playback.InvokeRunnable;
import app.playback.PlayerEventDispatcher;
import app.playback.VideoPlayer;
import audio.AudioTrack;
import audio.TrackData;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import quality.TrackOverride;

/**
 * Holds the tracks, player, generation and dispatcher it was built with, in a through d. run casts
 * them back and never reads kind.
 */
public final class b_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final long c;
    public final Object d;
    public final int kind;

    public b_2(Object tracks, Object player, long generation, Object owner, int kind) {
        this.a = tracks;
        this.b = player;
        this.c = generation;
        this.d = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The lists are built locally and reach the player only through the post to
        // owner.mainHandler, so this method writes nothing shared.
        Z.K0_2 tracks = (Z.K0_2) a;
        PlayerEventDispatcher owner = (PlayerEventDispatcher) d;
        List<AudioTrack> audio = new ArrayList<>();
        Map<String, TrackOverride> byId = new LinkedHashMap<>();
        for (Z.J0_2 group : tracks.a) {
            // Groups whose b.c is not 1 are skipped.
            if (group.b.c != 1) {
                continue;
            }
            for (int i = 0; i < group.a; i++) {
                Z.p_2 format = group.a(i);
                // A format without an id gets group.b.b, a colon and its index; for example, index
                // 2 becomes that value followed by ":2". The map keeps only one entry per id.
                String id = format.a != null ? format.a : group.b.b + ":" + i;
                // format.k is preferred over format.n for the codec. Non-positive F, G and j
                // values become null. Bit 0 of format.e sets isDefault, and group.e[i] marks
                // whether the track is selected.
                audio.add(new AudioTrack(id, a0.j_2.r(format.d), a0.j_2.q(format.k != null ? format.k : format.n),
                        format.F > 0 ? format.F : null, format.G > 0 ? format.G : null, format.j > 0 ? format.j : null,
                        (format.e & 1) != 0, false, group.e[i]));
                byId.put(id, new TrackOverride(group.b, i));
            }
        }
        // With real tracks, an off option lets audio be switched off.
        if (!audio.isEmpty()) {
            // The off option is never selected when it is created. With no tracks the list stays
            // empty and has no off option.
            audio.add(new AudioTrack("off", null, null, null, null, null, false, true, false));
        }
        // The generation c travels with the TrackData inside ApplyResultAction, and the action is
        // wrapped in InvokeRunnable with kind 0 for the main handler.
        owner.mainHandler.post(new InvokeRunnable(new ApplyResultAction((VideoPlayer) b, c, new TrackData(audio, byId), owner), 0));
    }
}
