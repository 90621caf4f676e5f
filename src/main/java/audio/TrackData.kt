package audio

import quality.TrackOverride

/** A prepared audio track list and the override for each track id. */
class TrackData(@JvmField val tracks: List<AudioTrack>, @JvmField val overridesById: Map<String, TrackOverride>)
