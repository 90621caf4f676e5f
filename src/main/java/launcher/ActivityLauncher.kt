/*
 * onLaunched runs right after startActivity returns, not once the new activity is shown. A null
 * onLaunched is skipped.
 */
package launcher

import android.app.Activity
import android.content.Intent

/** Starts an activity, then runs what waits on it. */
object ActivityLauncher {
  @JvmStatic
  fun launch(activity: Activity, intent: Intent, onLaunched: (() -> Unit)?) {
    activity.startActivity(intent)
    onLaunched?.invoke()
  }
}
