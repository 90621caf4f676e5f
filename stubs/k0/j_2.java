// Stand-in for the media player engine's default load-error policy (obfuscated library class):
// a fixed retry count, or 3 when unset (-1); retries wait one more second per error, at most five.
package k0;

import B.b_2;

public class j_2 {
    public final int minLoadableRetryCount;

    public j_2(int minLoadableRetryCount) {
        this.minLoadableRetryCount = minLoadableRetryCount;
    }

    public int s(int dataType) {
        return minLoadableRetryCount == -1 ? 3 : minLoadableRetryCount;
    }

    public long u(b_2 loadErrorInfo) {
        // The library instead returns C.TIME_UNSET, meaning no retry, for errors such as parsing
        // failures.
        return Math.min((loadErrorInfo.b - 1) * 1000L, 5000L);
    }
}
