/*
 * Unit-tests small coroutine and callback classes that choose their behaviour from an integer kind
 * given to the constructor: CollectorAdapter, DispatchLambda, PurchaseResultHandler and
 * CancelHandler, plus CollectLambda and ThrowingCollector. Each test builds one instance per kind
 * and checks the effect it has on the object it holds. Purchase replies pass through a
 * BasicMessageChannel.Reply into the shared replies list, so tests read them by position.
 */
package app.joined

import android.os.Bundle
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.datastore.flow.CollectLambda
import app.datastore.flow.CollectorAdapter
import app.evvera.purchase.PurchaseResultHandler
import app.evvera.purchase.PurchaseSuccessHandler
import app.flow.ThrowingCollector
import app.hooks.DispatchLambda
import io.flutter.plugin.common.BasicMessageChannel
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sync.CancelHandler
import sync.CancellableWaiter
import sync.WaiterContinuation
import unnamed.ReplyResultCallback
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class CoroutinePiecesTest {
    private val replies = mutableListOf<Any?>()
    private val reply = BasicMessageChannel.Reply<Any?> { replies.add(it) }

    /**
     * Only the reified type is caught, so an unexpected exception still fails the test. The final
     * throw only satisfies the return type, since fail never returns.
     */
    private inline fun <reified T : Throwable> thrown(block: () -> Unit): T {
        try {
            block()
        } catch (t: Throwable) {
            if (t is T) return t
            throw t
        }
        fail("nothing thrown")
        throw AssertionError()
    }

    @Test
    fun collectLambdaHandsEveryValueToItsConsumer() = runBlocking<Unit> {
        val seen = mutableListOf<Any?>()
        CollectLambda(flowOf(1, null, "three")) { seen.add(it) }.invoke(this)
        assertEquals(listOf(1, null, "three"), seen)
    }

    @Test
    fun collectorAdapterKindOneKeepsTheFirstValueAndStops() = runBlocking<Unit> {
        val first = Ref.ObjectRef<Any?>()
        var emittedAfter = false
        // Kind 1 stores the first value in the ref and then throws to end the flow, so the second
        // emit is never reached.
        thrown<C3.a_2> {
            runBlocking { flow { emit("a"); emittedAfter = true; emit("b") }.collect(CollectorAdapter(1, first)) }
        }
        assertEquals("a", first.element)
        assertFalse(emittedAfter)
    }

    @Test
    fun collectorAdapterKindTwoRethrowsFailuresAndForwardsData() = runBlocking<Unit> {
        val forwarded = mutableListOf<Any?>()
        val downstream = FlowCollector<Any?> { forwarded.add(it) }
        // Kind 2 forwards the payload of each L.c_2 downstream. It rethrows the exception carried
        // by an L.P_2 as the same instance and throws IllegalStateException for an L.Z_2.
        flowOf(L.c_2("x"), L.c_2("y")).collect(CollectorAdapter(2, downstream))
        assertEquals(listOf("x", "y"), forwarded)
        val failure = IOException("read")
        assertSame(failure, thrown<IOException> { runBlocking { CollectorAdapter(2, downstream).emit(L.P_2(failure)) } })
        thrown<IllegalStateException> { runBlocking { CollectorAdapter(2, downstream).emit(L.Z_2()) } }
    }

    @Test
    fun collectorAdapterOtherKindsMarkTheStoreUnlessItIsFinal() = runBlocking<Unit> {
        // Kind 3 sets collecting on the object it holds. It leaves collecting unset once that
        // object's h has been given an L.N_2, as is done for closed.
        val open = L.M { N.i_2() }
        CollectorAdapter(3, open).emit(Unit)
        assertTrue(open.collecting)
        val closed = L.M { N.i_2() }
        closed.h.n(L.N_2(null))
        CollectorAdapter(3, closed).emit(Unit)
        assertFalse(closed.collecting)
    }

    @Test
    fun throwingCollectorRethrowsItsCauseUnchanged() {
        val cause = IOException("checked")
        assertSame(cause, thrown<IOException> { runBlocking { ThrowingCollector(cause).emit(1) } })
    }

    @Test
    fun dispatchLambdaKindsReachTheirTargets() {
        val cont = y3.f_2<Unit>()
        DispatchLambda(0, cont).invoke(null)
        assertEquals(Result.success(Unit), cont.result)

        val handle = G3.h_2()
        DispatchLambda(1, handle).invoke(null)
        assertTrue(handle.disposed)

        val connection = N.i_2()
        val store = L.M { connection }
        store.j.value
        val cause = IOException("closed")
        // Kind 2 records the given cause as an L.N_2 and closes the connection that already
        // exists. With no connection yet it records an L.Z_2 and never calls the factory.
        DispatchLambda(2, store).invoke(cause)
        assertSame(cause, (store.h.j() as L.N_2).b)
        assertTrue(connection.closed)
        val unopened = L.M { fail("connection created on close"); null }
        DispatchLambda(2, unopened).invoke(null)
        assertTrue(unopened.h.j() is L.Z_2)

        val bundle = Bundle().apply { putInt("evvera_payment_result", 1) }
        // Kind 3 reads evvera_payment_result from the bundle. Value 1 answers success with the
        // product id the handler was given.
        DispatchLambda(3, PurchaseSuccessHandler(ReplyResultCallback(reply, 2), "gold")).invoke(bundle)
        assertEquals(listOf(listOf(mapOf("status" to "success", "productId" to "gold"))), replies)

        val view = View(RuntimeEnvironment.getApplication())
        view.transitionName = "hero"
        // Kind 4 answers whether the view in the entry has a transition name from the held list.
        assertEquals(true, DispatchLambda(4, listOf("hero")).invoke(mapOf("k" to view).entries.first()))
        assertEquals(false, DispatchLambda(4, listOf("other")).invoke(mapOf("k" to view).entries.first()))
    }

    @Test
    fun purchaseResultHandlerFailureMapAndDelimiterSearch() {
        val failed = PurchaseResultHandler(0, ReplyResultCallback(reply, 2))
        // Kind 0 turns a throwable with a message into a failure map carrying that message. A
        // throwable with no message gets a fixed default text instead.
        failed.invoke(Throwable("Purchase is failed!"), Bundle())
        failed.invoke(Throwable(), Bundle())
        assertEquals(mapOf("status" to "failed", "error" to "Purchase is failed!"), (replies[0] as List<*>)[0])
        assertEquals(
            mapOf("status" to "failed", "error" to "\u062e\u0637\u0627\u06cc \u062f\u0631 \u067e\u0631\u062f\u0627\u062e\u062a"),
            (replies[1] as List<*>)[0]
        )

        // Kind 1 searches from the given index for the earliest delimiter and answers its index
        // and length, or null if none is left. In "a;b,c", starting at 0 finds ";" at 1, starting
        // at 2 finds "," at 3, and starting at 4 finds nothing.
        val delimiters = PurchaseResultHandler(1, listOf(",", ";"))
        assertEquals(1 to 1, delimiters.invoke("a;b,c", 0))
        assertEquals(3 to 1, delimiters.invoke("a;b,c", 2))
        assertNull(delimiters.invoke("a;b,c", 4))
    }

    @Test
    fun cancelHandlerCompletesItsWaiter() {
        val plain = CancellableWaiter().apply { state = "waiting" }
        // Kind 0 only completes the waiter and keeps its state, while kind 1 also clears its state
        // and value.
        CancelHandler(plain, WaiterContinuation(), 0).invoke(null)
        assertTrue(plain.completed)
        assertEquals("waiting", plain.state)

        val reset = CancellableWaiter().apply { state = "waiting" }
        CancelHandler(reset, WaiterContinuation(), 1).invoke(IOException())
        assertTrue(reset.completed)
        assertNull(reset.state)
        assertNull(reset.value)
    }
}
