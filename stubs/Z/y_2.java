// Stand-in for the media player engine's clipping properties (obfuscated class).
package Z;

public class y_2 {
    public y_2(w_2 builder) {
    }
}
