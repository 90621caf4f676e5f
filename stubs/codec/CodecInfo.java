// Stand-in for the media player engine's codec info: the codec's name and whether it can run with
// a detached output surface.
package codec;

public final class CodecInfo {
    public final String name;
    public final boolean supportsDetachedSurface;

    public CodecInfo(String name, boolean supportsDetachedSurface) {
        this.name = name;
        this.supportsDetachedSurface = supportsDetachedSurface;
    }
}
