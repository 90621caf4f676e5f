/*
 * Single function object whose kind selects what happens to its argument: resume a continuation,
 * call b on an h_2, record an error and close a store's connection, hand a bundle to a purchase
 * handler, or test whether a map entry's view is in a collection.
 */
package app.hooks

import C.C_2
import G3.h_2
import L.M
import L.N_2
import N.i_2
import android.os.Bundle
import android.view.View
import app.evvera.purchase.PurchaseSuccessHandler
import y3.f_2

class DispatchLambda(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val cause = p1 as Throwable?
            val cont = target as f_2<Unit>
            // The cause is ignored, and the continuation resumes with Unit in every case.
            cont.resumeWith(Result.success(Unit))
        }
        1 -> {
            val cause = p1 as Throwable?
            (target as h_2).b()
            Unit
        }
        2 -> {
            val e = p1 as Throwable?
            val collector = target as M
            if (e != null) {
                // A non-null cause is passed to h wrapped in N_2; a null cause skips this step.
                collector.h.n(N_2(e))
            }

            // Only close the connection if it was ever created.
            if (collector.j.isInitialized()) {
                (collector.j.value as i_2).close()
            }
            Unit
        }
        3 -> {
            val bundle = p1 as Bundle
            (target as PurchaseSuccessHandler).invoke(bundle)
            Unit
        }
        // Keeps entries whose view's name is in the target collection.
        else -> (target as Collection<*>).contains(
            C_2.k((p1 as Map.Entry<*, *>).value as View)
        )
    }
}
