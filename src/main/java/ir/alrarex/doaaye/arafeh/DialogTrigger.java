/*
 * When refresh is called, decides whether to show a server-supplied dialog and optionally a sound.
 * Nothing happens until the stored stay counter reaches maxStayThreshold. After that it takes the
 * second-dialog path when a banner is active, the current activity is not HomePage or dialogs are
 * disabled, and otherwise the package or message dialog path. Every path shares the same two
 * preferences: "ALL_txt_dialog_first_show" holds the last dialog text and
 * "numberOfDialogShowFromServer" counts how often it was shown. Changing the text therefore resets
 * the count, and onTick does nothing.
 */
package ir.alrarex.doaaye.arafeh;

import android.media.MediaPlayer;

class DialogTrigger implements PromoCallback {
    final HomePage page;

    DialogTrigger(HomePage page) {
        this.page = page;
    }

    @Override
    public void refresh() {
        // A missing maxStayInSoft key reads as 0, so with a positive threshold no dialog appears
        // until the counter has been stored.
        if (HomePage.prefs.getInt("maxStayInSoft", 0) >= HomePage.maxStayThreshold) {
            // The activity test compares the class's simple name with a literal, so it matches
            // only a class named exactly HomePage.
            if (page.bannerActive || !G.currentActivity.getClass().getSimpleName().equals("HomePage") || HomePage.dialogDisabled) {
                // The second dialog needs non-null, non-empty text and description and a show
                // limit above zero; otherwise this refresh does nothing.
                if (HomePage.secondDialogText != null && HomePage.secondDialogDescription != null && HomePage.secondDialogShowLimit > 0 && HomePage.secondDialogText.length() > 0 && HomePage.secondDialogDescription.length() > 0) {
                    // If the stored text equals the current text, the message has been seen before
                    // and its existing count is kept.
                    if (HomePage.prefs.getString("ALL_txt_dialog_first_show", "ImWaitingForNewMessage").equals(HomePage.secondDialogText)) {
                        // The dialog shows only once enterNumber has reached secondEnterThreshold
                        // and the count is below the limit. For example, with a limit of 3 and a
                        // count of 2 it shows once more and stores 3, after which 3 > 3 fails and
                        // it stops.
                        if (HomePage.prefs.getInt("enterNumber", 0) >= HomePage.secondEnterThreshold && HomePage.secondDialogShowLimit > HomePage.prefs.getInt("numberOfDialogShowFromServer", 0)) {
                            // The new count is committed before the dialog starts, so the showing
                            // is recorded first.
                            HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", HomePage.prefs.getInt("numberOfDialogShowFromServer", 0) + 1);
                            HomePage.prefsEditor.commit();
                            page.startSecondDialog();
                        }
                    } else {
                        // A new text is remembered and its count reset to 0, so each new message
                        // gets its full show limit.
                        HomePage.prefsEditor.putString("ALL_txt_dialog_first_show", HomePage.secondDialogText);
                        HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", 0);
                        HomePage.prefsEditor.commit();

                        // This is the same gate as above, now with the count at 0, so any positive
                        // limit passes once the entry threshold is met.
                        if (HomePage.prefs.getInt("enterNumber", 0) >= HomePage.secondEnterThreshold && HomePage.secondDialogShowLimit > HomePage.prefs.getInt("numberOfDialogShowFromServer", 0)) {
                            HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", HomePage.prefs.getInt("numberOfDialogShowFromServer", 0) + 1);
                            HomePage.prefsEditor.commit();
                            page.startSecondDialog();
                            // The sound plays only if soundON and btnFirstVideoSound are on (both
                            // default to true) and the page is not muted. The hour must also be 8
                            // through 22, unless NightSound is set. This check runs only on a
                            // text's first showing, not on repeats.
                            if (HomePage.prefs.getBoolean("soundON", true) && HomePage.prefs.getBoolean("btnFirstVideoSound", true) && ((HomePage.hourOfDay < 23 && HomePage.hourOfDay > 7) || HomePage.prefs.getBoolean("NightSound", false)) && !page.muted) {
                                // A null, empty or "empty" sound name means no sound.
                                if (HomePage.secondSoundName != null && HomePage.secondSoundName.length() != 0 && !HomePage.secondSoundName.equals("empty")) {
                                    // The name is looked up as a raw resource; 0 means no such
                                    // resource, so nothing plays.
                                    int sound = page.getResources().getIdentifier(HomePage.secondSoundName, "raw", page.getPackageName());
                                    if (sound != 0) {
                                        MediaPlayer mp = MediaPlayer.create(G.currentActivity, sound);
                                        // The completion listener is set before start, so it is in
                                        // place when playback ends.
                                        mp.setOnCompletionListener(new SoundReleaseListener());
                                        mp.start();
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (HomePage.expectedPackage != null && HomePage.dialogText != null && HomePage.dialogText != null && HomePage.dialogDescription != null) {
                // The package dialog needs expectedPackage, the text and the description all
                // non-empty and a positive limit. It also needs this app's package to differ from
                // expectedPackage, or the text to contain the checked literal.
                if (HomePage.expectedPackage.length() > 0 && HomePage.dialogShowLimit > 0 && HomePage.dialogText.length() > 0 && HomePage.dialogDescription.length() > 0 && (!page.getApplication().getPackageName().equals(HomePage.expectedPackage) || HomePage.dialogText.contains("نسخه"))) {
                    // This uses the same first-showing bookkeeping as the second dialog, gated by
                    // enterThreshold and dialogShowLimit.
                    if (HomePage.prefs.getString("ALL_txt_dialog_first_show", "ImWaitingForNewMessage").equals(HomePage.dialogText)) {
                        if (HomePage.prefs.getInt("enterNumber", 0) >= HomePage.enterThreshold && HomePage.dialogShowLimit > HomePage.prefs.getInt("numberOfDialogShowFromServer", 0)) {
                            HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", HomePage.prefs.getInt("numberOfDialogShowFromServer", 0) + 1);
                            HomePage.prefsEditor.commit();
                            page.showPackageDialog();
                        }
                    } else {
                        // A changed text resets the shared counter, which affects whichever dialog
                        // shows next.
                        HomePage.prefsEditor.putString("ALL_txt_dialog_first_show", HomePage.dialogText);
                        HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", 0);
                        HomePage.prefsEditor.commit();

                        if (HomePage.prefs.getInt("enterNumber", 0) >= HomePage.enterThreshold && HomePage.dialogShowLimit > HomePage.prefs.getInt("numberOfDialogShowFromServer", 0)) {
                            HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", HomePage.prefs.getInt("numberOfDialogShowFromServer", 0) + 1);
                            HomePage.prefsEditor.commit();
                            page.showPackageDialog();

                            // The sound is gated the same way as for the second dialog, but uses
                            // HomePage.soundName.
                            if (HomePage.prefs.getBoolean("soundON", true) && HomePage.prefs.getBoolean("btnFirstVideoSound", true) && ((HomePage.hourOfDay < 23 && HomePage.hourOfDay > 7) || HomePage.prefs.getBoolean("NightSound", false)) && !page.muted) {
                                if (HomePage.soundName != null && HomePage.soundName.length() != 0 && !HomePage.soundName.equals("empty")) {
                                    int sound = page.getResources().getIdentifier(HomePage.soundName, "raw", page.getPackageName());
                                    if (sound != 0) {
                                        MediaPlayer mp = MediaPlayer.create(G.currentActivity, sound);
                                        mp.setOnCompletionListener(new SoundReleaseListener());
                                        mp.start();
                                    }
                                }
                            }
                        }
                    }
                } else if (HomePage.dialogText != null && HomePage.dialogDescription != null && HomePage.dialogShowLimit > 0 &&
                        HomePage.dialogText.length() > 0 && HomePage.dialogDescription.length() > 0 && (!page.getApplication().getPackageName().equals(HomePage.expectedPackage) || HomePage.dialogText.contains("نسخه"))) {
                    // The other conditions match the package branch, so in practice this branch
                    // runs when expectedPackage is empty, and it shows the message dialog using
                    // the same counters.
                    if (HomePage.prefs.getString("ALL_txt_dialog_first_show", "ImWaitingForNewMessage").equals(HomePage.dialogText)) {
                        if (HomePage.prefs.getInt("enterNumber", 0) >= HomePage.enterThreshold && HomePage.dialogShowLimit > HomePage.prefs.getInt("numberOfDialogShowFromServer", 0)) {
                            HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", HomePage.prefs.getInt("numberOfDialogShowFromServer", 0) + 1);
                            HomePage.prefsEditor.commit();
                            page.showMessageDialog();
                        }
                    } else {
                        // Stores the new text and zeroes the count, just as the other paths do on
                        // a new text.
                        HomePage.prefsEditor.putString("ALL_txt_dialog_first_show", HomePage.dialogText);
                        HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", 0);
                        HomePage.prefsEditor.commit();

                        if (HomePage.prefs.getInt("enterNumber", 0) >= HomePage.enterThreshold && HomePage.dialogShowLimit > HomePage.prefs.getInt("numberOfDialogShowFromServer", 0)) {
                            HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", HomePage.prefs.getInt("numberOfDialogShowFromServer", 0) + 1);
                            HomePage.prefsEditor.commit();
                            page.showMessageDialog();
                            // The sound plays only on a message's first showing, under the same
                            // switches, hour range and mute rules as above.
                            if (HomePage.prefs.getBoolean("soundON", true) && HomePage.prefs.getBoolean("btnFirstVideoSound", true) && ((HomePage.hourOfDay < 23 && HomePage.hourOfDay > 7) || HomePage.prefs.getBoolean("NightSound", false)) && !page.muted) {
                                if (HomePage.soundName != null && HomePage.soundName.length() != 0 && !HomePage.soundName.equals("empty")) {
                                    if (HomePage.prefs.getBoolean("soundON", true) && HomePage.prefs.getBoolean("btnFirstVideoSound", true) && ((HomePage.hourOfDay < 23 && HomePage.hourOfDay > 7) || HomePage.prefs.getBoolean("NightSound", false)) && !page.muted) {
                                        int sound = page.getResources().getIdentifier(HomePage.soundName, "raw", page.getPackageName());
                                        if (sound != 0) {
                                            MediaPlayer mp = MediaPlayer.create(G.currentActivity, sound);
                                            mp.setOnCompletionListener(new SoundReleaseListener());
                                            mp.start();
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Nothing happens on a tick; only refresh drives the dialogs.
     */
    @Override
    public void onTick(int elapsedSeconds) {

    }
}
