// Stand-in for the media session library's session: keeps its callback, release state, the
// requests it handled and the results sent to controllers.
package session;

import java.util.ArrayList;
import java.util.List;
import media.SessionRequest;

public class SessionImpl {
    public final ControllerCallback callback;
    public boolean released;
    public final List<SessionRequest> handled = new ArrayList<>();
    public final List<Object[]> results = new ArrayList<>();

    public SessionImpl(ControllerCallback callback) {
        this.callback = callback;
    }

    public boolean isReleased() {
        return released;
    }

    public Object handle(ControllerHandle controller, SessionRequest request) {
        handled.add(request);
        return request;
    }
}
