// Stand-in for the media player engine's cue encoder: turns cues and their duration into bytes.
package encoding;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class CueSerializer {
    private CueSerializer() {
    }

    public static byte[] encode(List<?> cues, long durationUs) {
        // Text form here; the library's cue encoder marshals a parcelled bundle instead.
        return (cues + "@" + durationUs).getBytes(StandardCharsets.UTF_8);
    }
}
