// Stand-in for the media player engine's playback error: a message and an error code name.
package Z;

public class Q_2 extends Exception {
    private final String codeName;

    public Q_2(String message, Throwable cause, String codeName) {
        super(message, cause);
        this.codeName = codeName;
    }

    /** The error code name. */
    public String a() {
        return codeName;
    }
}
