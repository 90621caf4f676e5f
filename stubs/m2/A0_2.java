// Stand-in for an immutable list of the collections library (obfuscated class); y is the empty one.
package m2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class A0_2 extends N_2 {
    public static final A0_2 y = new A0_2(new ArrayList<>());

    private final List<Object> items;

    public A0_2(Collection<?> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
