package platform

import android.os.Build

/** API-level switches. */
object PlatformFlags {
  /** BIND_ALLOW_ACTIVITY_STARTS exists from API 29. */
  @JvmField val supportsExtendedBindFlags = Build.VERSION.SDK_INT >= 29
  /** Receivers must say whether they are exported from API 33. */
  @JvmField val requiresReceiverExport = Build.VERSION.SDK_INT >= 33
}
