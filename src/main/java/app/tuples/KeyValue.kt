package app.tuples

/** One map entry: a key and its value. */
class KeyValue(val key: Any?, val value: Any?)
