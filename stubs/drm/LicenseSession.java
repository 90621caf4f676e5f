// Stand-in for the media player engine's DRM session: its provisioner, the pending provision
// request, the handler that sends requests, and the errors it is told about.
package drm;

import android.os.Handler;

public class LicenseSession {
    public interface Provisioner {
        Object getProvisionRequest();
    }

    public Provisioner provisioner;
    public Object provisionRequest;
    public Handler requestHandler;
    public Exception lastError;
    public int lastErrorSource;

    public void onError(Exception error, int source) {
        lastError = error;
        lastErrorSource = source;
    }
}
