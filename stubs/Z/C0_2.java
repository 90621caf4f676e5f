// Stand-in for the media player engine's timeline (obfuscated class).
package Z;

public abstract class C0_2 {
    /** Whether the timeline holds no windows. */
    public abstract boolean p();

    /** Fills period with the period of the given uid and returns it. */
    public abstract B0_2 g(Object uid, B0_2 period);
}
