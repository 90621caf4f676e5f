// Stand-in for the media player engine's codec adapter interface: the members called here.
package codec;

public interface CodecAdapter {
    void release();
}
