// Stand-in for the media player engine's player listener.
package components;

public interface Listener {
}
