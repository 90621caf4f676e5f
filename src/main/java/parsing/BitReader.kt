/*
 * position counts bits. readBits takes each bit from byte position shr 3 at bit 7 - (position and
 * 7); for example, reading 4 bits of 0xA5 from position 0 gives 10.
 */
package parsing

/** Reads bit fields, most significant bit first, from [data]. */
class BitReader(private val kind: Int, @JvmField val data: ByteArray) {
  private var position = 0

  fun setPosition(bitPosition: Int) {
    position = bitPosition
  }

  fun skipBits(count: Int) {
    position += count
  }

  fun readBits(count: Int): Int {
    var value = 0
    for (i in 0 until count) {
      val bit = (data[position shr 3].toInt() shr (7 - (position and 7))) and 1
      value = (value shl 1) or bit
      position++
    }
    return value
  }
}
