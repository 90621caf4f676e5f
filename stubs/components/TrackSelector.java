// Stand-in for the media player engine's track selector.
package components;

public class TrackSelector {
    public boolean released;

    public void release() {
        released = true;
    }
}
