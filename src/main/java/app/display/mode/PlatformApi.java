/*
 * Thin wrappers over Android platform calls. They set system-bar appearance flags on a
 * WindowInsetsController, read the SDK extension version for one fixed level, and create a route
 * discovery preference builder.
 */
package app.display.mode;

import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import collect.FeatureList;

public abstract class PlatformApi {
    public static void clearLightStatusBars(WindowInsetsController controller) {
        // setSystemBarsAppearance(appearance, mask) changes only the bits in mask: 0 with a mask
        // clears them, and equal values set them.
        controller.setSystemBarsAppearance(0, 8);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 16);
    }

    public static int getExtensionVersionR() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static RouteDiscoveryPreference.Builder newRouteDiscoveryPreferenceBuilder(FeatureList features) {
        return new RouteDiscoveryPreference.Builder(features, false);
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(8, 8);
    }
}
