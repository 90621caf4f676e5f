package diagnostics

import android.util.Log

/** The third element of a Pigeon error reply: the cause, a separator, then the stack trace. */
object ErrorText {
    @JvmStatic
    fun appendCause(exception: Throwable, builder: StringBuilder, separator: String, traced: Throwable): String =
        builder.append(exception.cause).append(separator).append(Log.getStackTraceString(traced)).toString()
}
