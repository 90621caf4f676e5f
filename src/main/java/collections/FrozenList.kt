/*
 * The items are copied first, so later changes to the source collection don't show through.
 */
package collections

import java.util.Collections

/** Unmodifiable copies. */
object FrozenList {
  @JvmStatic
  fun copyOf(items: Collection<*>): List<Any?> = Collections.unmodifiableList(ArrayList<Any?>(items))
}
