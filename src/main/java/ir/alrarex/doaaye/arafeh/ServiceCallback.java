package ir.alrarex.doaaye.arafeh;

class ServiceCallback implements PromoCallback {
    final MyService service;

    ServiceCallback(MyService service) {
        this.service = service;
    }

    @Override
    public void onDialogDue() {

    }

    @Override
    public void onTick(int elapsedSeconds) {
        service.checkPushesOfType(elapsedSeconds);
    }
}
