/*
 * A callback with a parameterless refresh and a per-tick hook that takes an int; each
 * implementation here uses one of the two.
 */
package ir.alrarex.doaaye.arafeh;

public interface PromoCallback {

    void refresh();

    void onTick(int elapsedSeconds);
}
