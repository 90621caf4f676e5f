// Stand-in for an obfuscated closeable connection (the data store's file connection).
package N;

import java.io.Closeable;

public class i_2 implements Closeable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
