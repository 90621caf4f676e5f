/*
 * Provides a second function object built with the same constructor arguments as CreateSegment,
 * whose invoke creates a new SemaphoreSegment from an id and the segment before it.
 */
package sync

import kotlin.jvm.internal.FunctionReferenceImpl

// Referência à função createSegment.
class CreateSegmentAlt(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, SemaphoreSegment) -> Any?
{
    companion object
    {
        // Single shared instance; arity 2 matches the two parameters that invoke takes.
        @JvmField
        val INSTANCE = CreateSegmentAlt(
            2,
            SemaphoreFunctions::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1
        )
    }

    override operator fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment
    {
        return SemaphoreSegment(id, prev, 0)
    }
}
