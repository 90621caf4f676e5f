package app.playback

import B.b_2
import e0.z_2
import k0.j_2
import java.io.IOException

/**
 * Load error policy that stops retrying once an HTTP 403 response has been
 * seen after more than three errors.
 */
class HttpRetryPolicy(
    minLoadableRetryCount: Int,
) : j_2(minLoadableRetryCount) {

    /**
     * Data type 7 gets 6; every other data type gets 3.
     */
    override fun s(dataType: Int): Int {
        return if (dataType == 7) 6 else 3
    }

    override fun u(loadErrorInfo: b_2): Long {
        // Throws ClassCastException if the load error is not an IOException.
        val exception = loadErrorInfo.c as IOException
        // A 403 within the first three errors still falls through to the base policy.
        if (exception is z_2 && exception.x == 403 && loadErrorInfo.b > 3) {
            // No further retries.
            return -9223372036854775807L
        }
        return super.u(loadErrorInfo)
    }
}
