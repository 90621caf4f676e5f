// Stand-in for the media player engine's state holder with listeners (obfuscated class): the state (f_3), its dispatcher (c) and the last state notified.
package c0;

public class c_2 {
    public Object f_3;
    public Object c;
    public Object notified;
}
