// Stand-in for the media-session library's connecting-controller info that connection hooks receive.
package options;

public class PlayerOptions {
}
