/*
 * Lists each condition under which a display-mode switch is skipped, from a missing window to
 * having no seamless mode.
 */
package app.display.mode

/**
 * Why the display mode is not switched.
 */
enum class NoSwitchReason {
    NO_WINDOW,
    INVALID_DISPLAY_MODES,
    USER_PREFERENCE_NEVER,
    UNKNOWN_FRAME_RATE,
    VARIABLE_FRAME_RATE,
    ALREADY_MATCHING,
    NO_MATCHING_MODE,
    NO_SEAMLESS_MODE
}
