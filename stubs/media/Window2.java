// Stand-in for the media player engine's timeline window: duration and flags of one window.
package media;

public final class Window2 {
    public long durationUs = Long.MIN_VALUE + 1;
    public boolean live;
    public boolean dynamic;
    public boolean seekable;

    public boolean isSeekable() {
        return seekable;
    }
}
