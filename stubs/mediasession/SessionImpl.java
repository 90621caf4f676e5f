// Stand-in for the media session library's session implementation: its player, its id, the
// controllers whose interaction was finished, and whether it was released.
package mediasession;

import java.util.ArrayList;
import java.util.List;

public class SessionImpl {
    public final String id;
    public final SessionPlayer player;
    public final List<ControllerInfo> finished = new ArrayList<>();
    public boolean released;

    public SessionImpl(String id, SessionPlayer player) {
        this.id = id;
        this.player = player;
    }

    public void finishInteraction(ControllerInfo controller) {
        finished.add(controller);
    }

    public void release() {
        released = true;
    }
}
