// Stand-in for a media session library task that applies media items to the player (obfuscated
// interface).
package i1;

import java.util.List;

public interface j0_2 {
    void a(q0_2 player, List items);
}
