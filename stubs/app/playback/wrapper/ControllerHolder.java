// Stand-in for the media session library's session controller (library internals): holds its
// platform implementation.
package app.playback.wrapper;

public class ControllerHolder {
    public Object impl;
}
