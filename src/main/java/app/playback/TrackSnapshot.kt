package app.playback

import Z.K0_2 as Tracks
import t0.u_2

/** Immutable snapshot of track options. */
class TrackSnapshot(
    val timeUs: Long,
    val trackIndex: Int,
    val tracks: Tracks,
    val sourceInfo: u_2?,
)
