/*
 * An abstract source of Random instances, in which subclasses choose the instance each call
 * returns.
 */
package random

import java.util.Random

/** Supplies a [Random] for the current caller. */
abstract class BaseRandomProvider {
  abstract fun currentRandom(): Random
}
