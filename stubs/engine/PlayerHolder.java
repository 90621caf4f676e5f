// Stand-in for the media player engine's holder of the current player, whose state is read late.
package engine;

public class PlayerHolder {
    public final Player player = new Player();

    public static class Player {
        public int playbackState = 1;
    }
}
