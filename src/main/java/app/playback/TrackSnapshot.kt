package app.playback

import Z.K0_2 as Tracks
import t0.u_2

/** Immutable snapshot of track options. */
class TrackSnapshot(
    val generation: Long,
    val qualityCount: Int,
    val tracks: Tracks,
    val mappedTrackInfo: u_2?,
)
