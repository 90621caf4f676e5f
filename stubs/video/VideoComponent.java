// Stand-in for the media player engine's video component that a wrapper of type 25 holds.
package video;

public interface VideoComponent {
}
