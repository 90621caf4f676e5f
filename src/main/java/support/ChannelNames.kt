/*
 * Builds the details text for a failed host call.
 */
package support

/** Text for a failed host call's details. */
object ChannelNames {
    /** Appends the cause and, after [separator], the stack trace of [exception] to [builder]. */
    @JvmStatic
    fun appendCauseAndStackTrace(exception: Throwable, builder: StringBuilder, separator: String, trace: Throwable): String {
        // A missing cause prints as "null", the trace comes from trace rather than exception, and
        // the result includes any text the builder already held.
        builder.append(exception.cause).append(separator).append(android.util.Log.getStackTraceString(trace))
        return builder.toString()
    }
}
