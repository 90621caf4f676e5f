// Stand-in for an obfuscated library consumer callback: accepts one value.
package B;

public interface a_2 {
    void accept(Object value);
}
