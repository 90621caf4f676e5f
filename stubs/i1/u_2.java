// Stand-in for the media session library's media items with a start position (obfuscated class).
package i1;

import java.util.List;

public class u_2 {
    public final List items;

    public u_2(List items) {
        this.items = items;
    }
}
