package pigeon

/** One ads player snapshot sent to Dart on MelbeVoPlayerFlutterApi.onSnapshot. */
data class PlayerSnapshot(
    val playerId: Long,
    val textureId: Long,
    val state: PlaybackState,
    val position: Long,
    val duration: Long?,
    val error: String?,
    val isPlaying: Boolean,
)
