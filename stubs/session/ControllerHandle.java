// Stand-in for the media session library's controller info: one connected controller.
package session;

public class ControllerHandle {
}
