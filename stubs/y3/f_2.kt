// Stand-in for the coroutine library's cancellable continuation (obfuscated): keeps the result it
// is resumed with.
package y3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class f_2<T>(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<T> {
    var result: Result<T>? = null

    override fun resumeWith(result: Result<T>) {
        // This only stores the result, and no suspended coroutine is resumed.
        this.result = result
    }
}
