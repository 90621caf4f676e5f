// Stand-in for androidx core's PackageInfoCompat: the long version code.
package versioning;

import android.content.pm.PackageInfo;

public final class PackageVersions {
    private PackageVersions() {
    }

    public static long longVersionCode(PackageInfo info) {
        // Unlike PackageInfoCompat, this gives no fallback to versionCode below API 28.
        return info.getLongVersionCode();
    }
}
