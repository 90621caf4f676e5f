// Stand-in for the data store's state type (obfuscated): the base of its data, read-failure,
// final and not-yet-initialised states.
package L;

public abstract class Y_2 {
}
