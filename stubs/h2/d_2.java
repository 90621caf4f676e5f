// Stand-in for the Play services task completion source (obfuscated class). Nothing here waits on
// the task it completes, so setResult keeps nothing.
package h2;

public class d_2 {
    public void setResult(Object result) {
    }
}
