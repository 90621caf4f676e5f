/*
 * Casts the target to SessionCallbackHandler, calls release on it and returns b3.i_2.a. A target
 * of any other type throws ClassCastException.
 */
package callbacks

import session.SessionCallbackHandler

/** Releases a media-session handler (kind 2). */
class ReleaseAction(val kind: Int, val target: Any) : o3.a_2 {
    override fun invoke(): Any {
        (target as SessionCallbackHandler).release()
        return b3.i_2.a
    }
}
