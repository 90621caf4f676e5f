/*
 * Each thread gets its own Random when kind is 1, and null for any other kind.
 */
package support

import java.util.Random

/** A per-thread value; kind 1 holds a [Random]. */
class ValueHolder(val kind: Int) : ThreadLocal<Any>() {
  override fun initialValue(): Any? = if (kind == 1) Random() else null
}
