/*
 * For example, ("api", "") gives "api" and ("api", "2") gives "api.2".
 */
package channels

/** Pigeon channel names: a non-empty suffix is appended after a dot. */
object ChannelNames {
    @JvmStatic
    fun withSuffix(name: String, suffix: String): String = if (suffix.isEmpty()) name else "$name.$suffix"
}
