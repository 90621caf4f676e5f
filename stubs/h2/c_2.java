// Stand-in for a Play services task (obfuscated class): b finishes it with a result, a with a
// failure; d tells whether it succeeded, c gives the result.
package h2;

public class c_2 {
    private boolean successful;
    private Object result;
    public Exception exception;

    public void b(Object result) {
        this.successful = true;
        this.result = result;
    }

    public void a(Exception exception) {
        this.successful = false;
        this.exception = exception;
    }

    public boolean d() {
        return successful;
    }

    public Object c() {
        // Gives null before completion or after a failure, where a Play services task's getResult
        // throws in both cases.
        return result;
    }
}
