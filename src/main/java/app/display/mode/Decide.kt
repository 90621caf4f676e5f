/*
 * Frame-rate result wrapping one other result as the content to decide.
 */
package app.display.mode

data class Decide(val content: FrameRateResult) : FrameRateResult()
