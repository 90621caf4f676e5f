// Stand-in for the media player engine's codec configuration: codec info, format, output surface,
// crypto and the callback listener.
package decoder;

public final class CodecConfiguration {
    public final Object codecInfo;
    public final Object mediaFormat;
    public final Object surface;
    public final Object crypto;
    public final Object callbacks;

    public CodecConfiguration(Object codecInfo, Object mediaFormat, Object surface, Object crypto, Object callbacks) {
        this.codecInfo = codecInfo;
        this.mediaFormat = mediaFormat;
        this.surface = surface;
        this.crypto = crypto;
        this.callbacks = callbacks;
    }
}
