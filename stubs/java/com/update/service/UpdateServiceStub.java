package com.update.service;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the market's update-check service binder (not the market's code): the service's
 * binder holds the newest version code it knows for each package; 0 means no update.
 */
public class UpdateServiceStub extends Binder implements UpdateCheck {

    private final java.util.Map<String, Long> versions = new java.util.HashMap<String, Long>();

    public void setVersionCode(String packageName, long versionCode) {
        versions.put(packageName, versionCode);
    }

    public long getVersionCode(String packageName) {
        Long code = versions.get(packageName);
        return code == null ? 0 : code;
    }

    public static UpdateCheck asInterface(IBinder binder) {
        // No proxy, unlike AIDL's asInterface: a remote binder fails this cast.
        return (UpdateCheck) binder;
    }
}
