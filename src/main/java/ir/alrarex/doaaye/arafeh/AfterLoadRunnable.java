package ir.alrarex.doaaye.arafeh;

class AfterLoadRunnable implements Runnable {
    final LoadConfigRunnable owner;

    AfterLoadRunnable(LoadConfigRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HomePage.clickListener.onDialogDue();
        HomePage.playListener.onDialogDue();
        HomePage.adListener.onDialogDue();
        HomePage.backListener.onDialogDue();
    }
}
