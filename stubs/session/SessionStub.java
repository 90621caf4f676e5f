// Stand-in for the media session library's session stub: records a result sent to a controller.
package session;

public final class SessionStub {
    private SessionStub() {
    }

    public static void sendResult(i1.B_2 session, ControllerHandle controller, int sequenceNumber, ResultStatus status) {
        session.results.add(new Object[] {controller, sequenceNumber, status});
    }
}
