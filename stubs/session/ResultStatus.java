// Stand-in for the media session library's session result: a result code.
package session;

public class ResultStatus {
    public final int code;

    public ResultStatus(int code) {
        this.code = code;
    }
}
