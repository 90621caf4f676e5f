/*
 * Builds a map that keeps its entries in insertion order from key-value pairs. A repeated key
 * keeps the position of its first entry but takes the last value.
 */
package app.collections

import app.tuples.KeyValue

object MapFactory {
    /** A map holding the given entries in their order. */
    @JvmStatic
    fun fromPairs(vararg entries: KeyValue): Map<Any?, Any?> {
        val map = LinkedHashMap<Any?, Any?>()
        for (entry in entries) {
            map[entry.first] = entry.second
        }
        return map
    }
}
