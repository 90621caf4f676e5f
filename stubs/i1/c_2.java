// Stand-in for a media session library runnable (obfuscated class): applies the media items to the
// session's player through the request's task.
package i1;

import java.util.List;

public class c_2 implements Runnable {
    private final B_2 session;
    private final j0_2 request;
    private final List items;

    public c_2(B_2 session, j0_2 request, t_2 controller, List items, int kind) {
        this.session = session;
        this.request = request;
        this.items = items;
    }

    @Override
    public void run() {
        request.a(session.s, items);
    }
}
