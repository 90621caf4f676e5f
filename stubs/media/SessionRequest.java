// Stand-in for the media session library's request from a controller: a named command.
package media;

public class SessionRequest {
    public final String command;

    public SessionRequest(String command) {
        this.command = command;
    }
}
