// Stand-in for the media session library's command base class.
package command;

public abstract class SessionCommand {
}
