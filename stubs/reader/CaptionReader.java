// Stand-in for the media player engine's caption reader: its outputs, each a list of what it got.
package reader;

import java.util.ArrayList;
import java.util.List;

public class CaptionReader {
    public final List<List<Object>> outputs = new ArrayList<>();
}
