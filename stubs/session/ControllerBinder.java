// Stand-in for the media session library's controller binder: keeps the updates sent to it.
package session;

import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;
import player.PlayerUpdate;

public class ControllerBinder {
    public final List<Object[]> updates = new ArrayList<>();

    public void sendUpdate(int sequenceNumber, PlayerUpdate update) throws RemoteException {
        updates.add(new Object[] {sequenceNumber, update});
    }
}
