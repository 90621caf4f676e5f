// Stand-in for the media session library's session task: a command handled by the session.
package session;

public interface VideoPlayerController {
    Object onTransact(i1.B_2 session, ControllerHandle controller, int sequenceNumber);
}
