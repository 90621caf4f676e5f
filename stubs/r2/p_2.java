// Stand-in for the concurrency library's asynchronous function (obfuscated interface).
package r2;

public interface p_2 {
    x apply(Object input);
}
