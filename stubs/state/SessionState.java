// Stand-in for the media-session library's session that connection hooks receive.
package state;

public class SessionState {
}
