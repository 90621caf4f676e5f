/*
 * One FlowCollector whose emit behaviour is picked by kind: 0 forwards each value to a consumer, 1
 * stores the value and aborts collection, 2 unwraps result wrappers into a downstream collector,
 * and any other kind uses an emission only as a signal to check an M target's state.
 */
package app.datastore.flow

import B.a_2
import L.M
import L.N_2
import L.P_2
import L.Y_2
import L.Z_2
import L.c_2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class CollectorAdapter(val kind: Int, val target: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?): Unit = when (kind) {
        0 -> (target as a_2).accept(value)
        1 -> {
            // Keeps the value and stops the collection.
            (target as Ref.ObjectRef<Any?>).element = value
            throw C3.a_2(this)
        }
        2 -> {
            // P_2 rethrows its b, c_2 passes its b downstream, and N_2 or Z_2 end in an
            // IllegalStateException from error.
            when (val result = value as Y_2) {
                is P_2 -> throw result.b
                is c_2 -> (target as FlowCollector<Any?>).emit(result.b)
                is N_2, is Z_2 -> {
                    error(
                        "This is a bug in DataStore. " +
                            "Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                }
                else -> throw K1.a_2()
            }
        }
        else -> {
            val store = target as M
            if (store.h.j() !is N_2) M.f(store, true)
            Unit
        }
    }
}
