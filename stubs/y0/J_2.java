// Stand-in for the media player engine's media source factory (obfuscated class): the data-source
// factory and load-error policy the sources it builds load with.
package y0;

public class J_2 {
    public e0.q_2 dataSourceFactory;
    public k0.j_2 loadErrorPolicy;

    public J_2(android.content.Context context) {
    }
}
