// Stand-in for the media player engine's clock.
package clock;

public interface Clock {
}
