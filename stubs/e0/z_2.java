// Stand-in for the media player engine's HTTP response-code exception (obfuscated library class).
package e0;

import java.io.IOException;

public class z_2 extends IOException {
    public final int x;

    public z_2(int responseCode, String message) {
        super(message);
        this.x = responseCode;
    }
}
