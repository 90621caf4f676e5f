/*
 * toList gives the ids in the order session, player, texture, which is the order a reader must
 * expect.
 */
package channel

/** Three ids naming one sheyda_player session: session, player and texture. */
data class PlayerRangeMessage(
    val sessionId: Long,
    val playerId: Long,
    val textureId: Long,
) {
    fun toList(): List<Any?> = listOf(sessionId, playerId, textureId)
}
