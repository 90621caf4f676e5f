/*
 * Three settings, ordered from never switching to always switching.
 */
package framerate

/** The user's match-content-frame-rate setting. */
enum class MatchPreference {
    NEVER,
    SEAMLESS_ONLY,
    ALWAYS,
}
