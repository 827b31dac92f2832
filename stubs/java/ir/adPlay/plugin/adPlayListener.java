package ir.adPlay.plugin;

/**
 * Stand-in for the adPlay SDK's listener.
 */
public abstract class adPlayListener {

    public abstract void onAdAvailable(boolean available);

    public abstract void onAdFail();

    public abstract void onAdComplete(boolean completed);

    public abstract void onInstallationComplete();
}
