// Stand-in for the Kotlin runtime's empty list (obfuscated class); u is the instance.
package c3;

import java.util.AbstractList;

public final class q_2 extends AbstractList<Object> {
    public static final java.util.List u = new q_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
