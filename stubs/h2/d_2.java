// Stand-in for the Play services task completion source (obfuscated class).
package h2;

public class d_2 {
    public void setResult(Object result) {
    }
}
