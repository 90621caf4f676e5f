/*
 * Holds a codec of kind 0 that is built on first access.
 */
package unnamed

import io.flutter.plugin.common.MessageCodec

/** The Pigeon api answering isAndroidTv; its channel takes standard values only. */
object AndroidTvChecker {
    val codec: MessageCodec<Any?> by lazy { PigeonMessageCodec(0) }
}
