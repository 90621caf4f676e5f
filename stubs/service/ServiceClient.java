// Stand-in for a Play services client bound to its service.
package service;

import api.Client;

public class ServiceClient implements Client {
    private final Object service;

    public ServiceClient(Object service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }
}
