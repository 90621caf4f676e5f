package pairs

/** Two values. */
class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)
