/*
 * The single FrameRateResult that carries no rate. toString prints its name.
 */
package app.display.mode

/**
 * No valid frame rate was found.
 */
object NoFrameRate : FrameRateResult() {
    override fun toString(): String = "NoFrameRate"
}
