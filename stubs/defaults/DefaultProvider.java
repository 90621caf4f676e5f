// Stand-in for the media player engine's default value provider singleton.
package defaults;

public final class DefaultProvider {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    private DefaultProvider() {
    }
}
