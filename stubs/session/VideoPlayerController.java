// Stand-in for the media session library's session task: a command handled by the session.
package session;

public interface VideoPlayerController {
    Object onTransact(SessionImpl session, ControllerHandle controller, int sequenceNumber);
}
