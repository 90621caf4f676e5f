// Stand-in for an obfuscated Play services event interceptor binder: keeps the events it is given.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class a0_2 {
    public final List<Object[]> events = new ArrayList<>();

    public void y(String origin, String name, Bundle params, long timestamp) throws RemoteException {
        events.add(new Object[]{origin, name, params, timestamp});
    }
}
