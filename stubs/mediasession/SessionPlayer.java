// Stand-in for the media session library's player: keeps the items applied to it and whether it
// was told to play; the session calls its transport methods for the commands it receives.
package mediasession;

public class SessionPlayer {
    public MediaItemsWithPosition items;
    public boolean playing;

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    /**
     * Seeks do nothing here, unlike a real player.
     */
    public void seekTo(long positionMs) {
    }

    public void seekToNext() {
    }

    public void seekToPrevious() {
    }
}
