package com.update.service;

import android.os.RemoteException;

/**
 * Stand-in for the market's update-check service interface.
 */
public interface UpdateCheck {

    long getVersionCode(String packageName) throws RemoteException;
}
