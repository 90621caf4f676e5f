package pigeon

/** What an ads player create answers: the player, its texture and the texture entry's id. */
data class PlayerHandle(
    val playerId: Long,
    val textureId: Long,
    val viewId: Long,
)
