/*
 * The reference is weak, so this static field does not keep the activity alive.
 */
package plugin

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity the player plugin is attached to, held weakly. */
object ActivityHolder {
    @JvmField
    var activityRef: WeakReference<Activity>? = null
}
