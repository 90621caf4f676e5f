// Stand-in for the media session library's player: keeps the items applied to it and whether it
// was told to play.
package mediasession;

public class SessionPlayer {
    public MediaItemsWithPosition items;
    public boolean playing;

    public void play() {
        playing = true;
    }
}
