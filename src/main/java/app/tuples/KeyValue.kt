package app.tuples

/** The pair under the name the map entries use: a key first, its value second. */
typealias KeyValue = pairs.ValuePair
