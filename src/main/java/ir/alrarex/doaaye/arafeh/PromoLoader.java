/*
 * On refresh, starts a new thread to load the banners. It picks SecondBannerLoadTask when
 * AppConfig.marketName equals the checked literal and BannerLoadTask otherwise; onTick does
 * nothing.
 */
package ir.alrarex.doaaye.arafeh;

class PromoLoader implements PromoCallback {
    final HomePage page;

    PromoLoader(HomePage page) {
        this.page = page;
    }

    @Override
    public void refresh() {
        if (!AppConfig.marketName.equals("myket"))
            new Thread(new BannerLoadTask(this)).start();
        else
            new Thread(new SecondBannerLoadTask(this)).start();
    }

    @Override
    public void onTick(int elapsedSeconds) {

    }
}
