/*
 * Produces the numbers 1 through count; for example, a count of 3 gives 1, 2, 3, and 0 gives an
 * empty array.
 */
package app.common

/** Entry numbers of a status table. */
object ErrorCodes {
  @JvmStatic
  fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
