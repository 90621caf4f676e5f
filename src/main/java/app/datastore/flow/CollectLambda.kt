/*
 * Suspending block that collects the flow and hands every emitted value to the consumer through a
 * kind-0 adapter.
 */
package app.datastore.flow

import B.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectLambda(
    val flow: Flow<Any?>,
    val consumer: a_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(CollectorAdapter(0, consumer))
    }
}
