// Stand-in for the media session library's binder task: a reply sent to a controller binder.
package session;

import android.os.RemoteException;

public interface SessionTask {
    void sendReply(ControllerBinder binder, int sequenceNumber) throws RemoteException;
}
