package ir.alrarex.doaaye.arafeh;

public interface PromoCallback {

    void onDialogDue();

    void onTick(int elapsedSeconds);
}
