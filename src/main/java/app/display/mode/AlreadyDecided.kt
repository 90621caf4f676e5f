/*
 * Frame-rate result pairing the earlier decided result with the latest one.
 */
package app.display.mode

data class AlreadyDecided(
    val decided: FrameRateResult,
    val latest: FrameRateResult
) : FrameRateResult()
