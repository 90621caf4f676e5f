// Stand-in for the media session library's legacy session host (library internals): the session it
// serves, whose controller holder receives media-button key events.
package app.media;

public class MediaButtonTarget {
    public final Session session;

    public MediaButtonTarget(Session session) {
        this.session = session;
    }

    public static class Session {
        public Object controllerHolder;
    }
}
