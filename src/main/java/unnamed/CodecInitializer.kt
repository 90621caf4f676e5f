/*
 * A function object that builds a new PigeonMessageCodec of its kind on every call.
 */
package unnamed

/** Builds the Pigeon codec of the given kind, for a module's lazily created codec. */
class CodecInitializer(private val kind: Int) : () -> PigeonMessageCodec {
    override fun invoke(): PigeonMessageCodec = PigeonMessageCodec(kind)
}
