package pigeon.channel

/** An error with the code, message and details a Pigeon error reply carries. */
class PlatformError(
    val code: String,
    override val message: String?,
    val details: Any?,
) : Throwable(message)
