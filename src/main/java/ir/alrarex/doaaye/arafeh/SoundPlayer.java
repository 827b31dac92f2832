/*
 * Single-method callback for playing a sound; ClickSoundPlayer implements it.
 */
package ir.alrarex.doaaye.arafeh;

public interface SoundPlayer {
    void playSound();
}
