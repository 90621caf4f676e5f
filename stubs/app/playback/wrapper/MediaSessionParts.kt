// Stand-ins for the media session compat library's internals (library code, not served as a jar):
// the session implementations over the platform MediaSession, their callback, controller
// implementations, playback-state and custom-action holders, and the caller description.
package app.playback.wrapper

import android.content.Context
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import java.lang.ref.WeakReference

object MediaButtonSupport {
  @JvmField val initMarker = Any()
}

open class SessionImpl(context: Context, tag: String?, extras: Bundle?) {
  @JvmField val mediaSession = MediaSession(context, tag!!)
  @JvmField val token: MediaSession.Token = mediaSession.sessionToken
  @JvmField val lock = Any()
  @JvmField val callbacks = RemoteCallbackList<ControllerCallback>()
  @JvmField var playbackState: PlaybackStateData? = null
  @JvmField var callback: SessionCallback? = null
}

open class SessionImplApi28(context: Context, tag: String?, extras: Bundle?) : SessionImpl(context, tag, extras)

class SessionImplApi29(context: Context, tag: String?, extras: Bundle?) : SessionImplApi28(context, tag, extras)

interface ControllerCallback : IInterface {
  fun onPlaybackStateChanged(state: PlaybackStateData)
}

open class SessionCallback {
  @JvmField val lock = Any()
  @JvmField var sessionRef: WeakReference<SessionImpl>? = null
  @JvmField var handler: Handler? = null
  /**
   * This platform callback overrides nothing, so no session command reaches this callback, unlike
   * the compat library's callback, which forwards each platform call to it.
   */
  @JvmField val frameworkCallback = object : MediaSession.Callback() {}
}

class DefaultSessionCallback : SessionCallback()

class ControllerImplApi29(context: Context, token: MediaSession.Token) : PlatformController(context, token)

class ControllerImplLegacy(context: Context, token: MediaSession.Token) : PlatformController(context, token)

class CallerInfo(@JvmField val packageName: String, @JvmField val pid: Int, @JvmField val uid: Int)

class CustomActionData(@JvmField val action: String, @JvmField val name: CharSequence, @JvmField val icon: Int, @JvmField val extras: Bundle?)

class PlaybackStateData(
  @JvmField val state: Int, @JvmField val position: Long, @JvmField val bufferedPosition: Long,
  @JvmField val speed: Float, @JvmField val actions: Long, @JvmField val errorMessage: CharSequence?,
  @JvmField val updateTime: Long, @JvmField val customActions: List<CustomActionData>,
  @JvmField val activeItemId: Long, @JvmField val extras: Bundle?
) {
  @JvmField var frameworkState: PlaybackState? = null
}
