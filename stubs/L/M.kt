// Stand-in for the data store itself (obfuscated): h is its state holder, j its lazily opened
// connection, f(store, flag) marks it as having an active collector.
package L

class M(connection: () -> Any?) {
    @JvmField
    val h = StateHolder()

    @JvmField
    val j: Lazy<Any?> = lazy(connection)

    @JvmField
    var collecting = false

    companion object {
        fun f(store: M, flag: Boolean) {
            store.collecting = flag
        }
    }
}
