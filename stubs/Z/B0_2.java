// Stand-in for the media player engine's timeline window (obfuscated class): the media item (c)
// it was last filled with.
package Z;

public class B0_2 {
    public L_2 c;
}
