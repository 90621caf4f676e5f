/*
 * Models how an audio track is chosen and how display modes are ordered. WindowState values say
 * whether audio is picked automatically, turned off, or fixed to one track id. AudioTrack turns
 * one track into the map Flutter receives. SelectorFunction reads a mode's refresh rate, and
 * SelectorComparator sorts on it, highest first for kind 3 and lowest first for any other kind.
 */
package audio

import app.display.mode.DisplayModeInfo

/** How the audio track is chosen: auto, off, or one track by id. */
sealed interface WindowState

object AutoAudioSelection : WindowState

object OffAudioSelection : WindowState

data class SpecificAudioSelection(val trackId: String) : WindowState

/** One selectable audio track; the off option stands for no audio. */
data class AudioTrack(
    val id: String,
    val language: String?,
    val codec: String?,
    val channelCount: Int?,
    val sampleRate: Int?,
    val bitrate: Int?,
    val isDefault: Boolean?,
    val isOffOption: Boolean,
    val isSelected: Boolean,
) {
    /**
     * The Int fields are converted to Long, and nulls stay null. isOffOption is sent under the key
     * isOff.
     */
    fun toFlutterApi(): Map<String, Any?> = mapOf(
        "id" to id,
        "language" to language,
        "codec" to codec,
        "channelCount" to channelCount?.toLong(),
        "sampleRate" to sampleRate?.toLong(),
        "bitrate" to bitrate?.toLong(),
        "isDefault" to isDefault,
        "isOff" to isOffOption,
        "isSelected" to isSelected,
    )
}

/** The sort key of a display mode: its refresh rate. */
class SelectorFunction(val kind: Int) : (DisplayModeInfo) -> Float {
    override fun invoke(mode: DisplayModeInfo): Float = mode.refreshRate
}

/** Orders display modes by [selector]: kind 3 highest first, any other kind lowest first. */
class SelectorComparator(val selector: SelectorFunction, val kind: Int) : Comparator<DisplayModeInfo> {
    override fun compare(a: DisplayModeInfo, b: DisplayModeInfo): Int {
        val order = selector(a).compareTo(selector(b))
        // Negating the comparison reverses the order. Rates of 60 and 50 compare as 1, so kind 3
        // returns -1 and puts 60 first.
        return if (kind == 3) -order else order
    }
}
