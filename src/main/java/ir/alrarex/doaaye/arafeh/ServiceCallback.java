/*
 * Forwards each tick's int to MyService.checkPushesOfType as the push type to check; refresh does
 * nothing.
 */
package ir.alrarex.doaaye.arafeh;

class ServiceCallback implements PromoCallback {
    final MyService service;

    ServiceCallback(MyService service) {
        this.service = service;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onTick(int pushType) {
        service.checkPushesOfType(pushType);
    }
}
