// Stand-in for the media session library's controller task: work run against a controller.
package session;

public interface ControllerTask {
    void execute(ControllerCallback callback, ControllerHandle controller);
}
