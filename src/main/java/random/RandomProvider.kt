package random

import support.ValueHolder
import java.util.Random

/** Supplies the [Random] kept in [randomHolder]. */
class RandomProvider : BaseRandomProvider() {
  val randomHolder = ValueHolder(1)

  /**
   * The cast fails unless the holder yields a Random.
   */
  override fun currentRandom(): Random = randomHolder.get() as Random
}
