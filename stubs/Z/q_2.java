// Stand-in for the media player engine's forwarding listener (obfuscated class): the player and the listener it wraps.
package Z;

public final class q_2 {
    public final Object player;
    public final Object listener;

    public q_2(Object player, Object listener) {
        this.player = player;
        this.listener = listener;
    }
}
