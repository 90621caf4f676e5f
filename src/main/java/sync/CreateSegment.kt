/*
 * Exposes one shared function object that, given an id and the preceding segment, builds a new
 * SemaphoreSegment from those two values.
 */
package sync

import kotlin.jvm.internal.FunctionReferenceImpl

// Referência à função createSegment.
class CreateSegment(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, SemaphoreSegment) -> Any?
{
    companion object
    {
        @JvmField
        val INSTANCE = CreateSegment(
            2,
            SemaphoreFunctions::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1
        )
    }

    override operator fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment
    {
        // Each call constructs a fresh segment and caches nothing, so two calls with equal
        // arguments return distinct objects.
        return SemaphoreSegment(id, prev, 0)
    }
}
