/*
 * Immutable record of one display mode with its id, physical size, refresh rate and alternative
 * rates; toString uses a custom label instead of the class name.
 */
package app.display.mode

data class DisplayModeInfo(
    val id: Int,
    val width: Int,
    val height: Int,
    val refreshRate: Float,
    val alternativeRefreshRates: List<Float>
) {
    override fun toString(): String =
        "SheydaDisplayMode(id=$id, width=$width, height=$height, refreshRate=$refreshRate, " +
            "alternativeRefreshRates=$alternativeRefreshRates)"
}
