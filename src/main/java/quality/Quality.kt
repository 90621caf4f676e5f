/*
 * Models how video quality is chosen (automatically or by one fixed id), the options offered to
 * Dart, and the caps written to the track selector's parameter builder.
 */
package quality

import Z.D0_2

/** How the video quality is chosen: [AutoQuality] or [FixedQuality]. */
sealed interface TrackSelection

/**
 * Automatic selection carries no data, so a single shared object stands for it.
 */
object AutoQuality : TrackSelection

data class FixedQuality(val qualityId: String) : TrackSelection

/** One selectable video quality. */
data class QualityOption(
    val id: String,
    val width: Int?,
    val height: Int?,
    val bitrate: Int?,
    val codecs: String?,
) {
    /**
     * Width, height and bitrate are sent as Long, and a missing value is sent as null.
     */
    fun toFlutterApi(): Map<String, Any?> = mapOf(
        "id" to id,
        "width" to width?.toLong(),
        "height" to height?.toLong(),
        "bitrate" to bitrate?.toLong(),
        "codecs" to codecs,
    )
}

/** The override that selects one track of a group. */
data class TrackOverride(val trackGroup: D0_2, val trackIndex: Int)

/** A prepared quality list and the override for each quality id. */
class QualityResult(val qualities: List<QualityOption>, val qualitiesById: Map<String, TrackOverride>)

/** Caps on the video size and bitrate the track selector may pick. */
data class QualityConfig(val maxWidth: Int, val maxHeight: Int, val maxBitrate: Int) {
    /**
     * Writes the three caps onto the given builder, changing it in place; nothing is returned.
     */
    fun apply(builder: t0.i_2) {
        builder.a = maxWidth
        builder.b = maxHeight
        builder.c = maxBitrate
    }
}
