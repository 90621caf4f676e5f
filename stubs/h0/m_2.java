// Stand-in for the media player engine's audio routing owner (obfuscated class).
package h0;

public final class m_2 {
    public Object u;
}
