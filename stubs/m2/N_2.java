// Stand-in for an immutable collection of the collections library (obfuscated class): k gives a
// list builder, i_4 an iterator.
package m2;

import java.util.AbstractList;
import java.util.Iterator;

public abstract class N_2 extends AbstractList<Object> {
    public static K_2 k() {
        return new K_2();
    }

    public Iterator<Object> i_4() {
        return iterator();
    }
}
