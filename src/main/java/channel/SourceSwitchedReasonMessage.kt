/*
 * Five switch reasons, with codes 0 through 4 in declaration order.
 */
package channel

/** Why a sheyda_player session switched its source. */
enum class SourceSwitchedReasonMessage(val code: Int) {
    MANUAL(0),
    CODEC_ERROR(1),
    RENDERER_ERROR(2),
    UNSUPPORTED_PROFILE(3),
    NETWORK_FAILURE(4),
}
