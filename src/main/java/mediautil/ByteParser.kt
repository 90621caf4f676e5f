package mediautil

/** Reads bytes in order from [data], up to [limit]. */
class ByteParser(@JvmField val data: ByteArray, private val limit: Int = data.size) {
  private var position = 0

  fun readUnsignedByte(): Int = data[position++].toInt() and 0xFF

  fun skipBytes(count: Int) {
    position += count
  }

  fun bytesLeft(): Int = limit - position

  fun readBytes(target: ByteArray, offset: Int, length: Int) {
    System.arraycopy(data, position, target, offset, length)
    position += length
  }
}
