// Stand-in for the media player engine's listener event: one notification applied to a listener.
package common;

public interface ListenerEvent<T> {
    void invoke(T listener);
}
