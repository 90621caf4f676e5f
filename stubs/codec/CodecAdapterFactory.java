// Stand-in for the media player engine's codec adapter factory.
package codec;

import decoder.CodecConfiguration;

import java.io.IOException;

public interface CodecAdapterFactory {
    CodecAdapter createCodec(CodecConfiguration configuration) throws IOException;
}
