/*
 * Three untyped slots whose meaning depends on the constructor that filled them. Bytes or metadata
 * artwork go into first, a uri or artwork uri into second, and the result into third.
 */
package holder

import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.net.Uri
import metadata.MediaInfo

/**
 * Three values for its owner: the codecs and loudness controller of a codec owner, the
 * listeners of a payment connection, or an image loader's last request (bytes, uri, result).
 */
class Slots() {
  @JvmField var first: Any? = null
  @JvmField var second: Any? = null
  @JvmField var third: Any? = null

  // The flag only selects this overload; it is not stored.
  constructor(size: Int, unused: Boolean) : this()

  constructor(data: ByteArray?, result: Any?) : this() {
    first = data
    third = result
  }

  constructor(uri: Uri?, result: Any?) : this() {
    second = uri
    third = result
  }

  constructor(metadata: MediaInfo, result: Any?) : this() {
    first = metadata.artworkData
    second = metadata.artworkUri
    third = result
  }

  /**
   * The codec is removed from the set in first and, only if it was there, from the loudness
   * controller in third, so a codec that is already detached is never removed twice. A null
   * controller is skipped.
   */
  fun detachCodec(codec: MediaCodec) {
    if ((first as HashSet<*>).remove(codec)) {
      (third as LoudnessCodecController?)?.removeMediaCodec(codec)
    }
  }
}
