// Stand-in for the Play services task completion listener (obfuscated interface).
package h2;

public interface a_2 {
    void onComplete(c_2 task);
}
