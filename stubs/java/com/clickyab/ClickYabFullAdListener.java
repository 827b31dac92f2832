package com.clickyab;

/**
 * Stand-in for the ClickYab SDK's full-screen ad callbacks.
 */
public interface ClickYabFullAdListener {

    void onReceive();

    void onOpen();

    void onFailed();

    void onClose();
}
