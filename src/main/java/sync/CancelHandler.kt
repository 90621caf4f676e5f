package sync

import kotlin.jvm.internal.Lambda

class CancelHandler(
    val target: CancellableWaiter,
    continuation: WaiterContinuation,
    val kind: Int
) : Lambda<Unit>(1), (Throwable?) -> Unit
{
    // kind escolhe a variante do tratador.
    override operator fun invoke(cause: Throwable?) {
        // Every kind ends by completing the target with null; only nonzero kinds reset the state
        // field first.
        when (kind) {
            0 -> target.complete(null)
            else -> {
                // Limpa o estado atômico antes de completar.
                CancellableWaiter.stateUpdater.set(target, null)
                target.complete(null)
            }
        }
    }
}
