/*
 * Frame-rate result holding one display mode; toString prints it as Switch(mode=...).
 */
package app.display.mode

data class ModeSwitch(val mode: DisplayModeInfo) : FrameRateResult() {
    override fun toString(): String = "Switch(mode=$mode)"
}
