/*
 * toList keeps declaration order: type, url, fallbackUrl, headers, fallbackPolicy. A null
 * fallbackUrl or null headers stay null in the list.
 */
package channel

/** A sheyda_player source: its kind, url, optional fallback url, HTTP headers and fallback policy. */
data class PlayerSourceMessage(
    val type: PlayerSourceTypeMessage,
    val url: String,
    val fallbackUrl: String?,
    val headers: Map<String?, String?>?,
    val fallbackPolicy: FallbackPolicyMessage,
) {
    fun toList(): List<Any?> = listOf(type, url, fallbackUrl, headers, fallbackPolicy)
}
