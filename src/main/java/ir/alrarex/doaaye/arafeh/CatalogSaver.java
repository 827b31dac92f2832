/*
 * Receives catalog text and stores it as finallCatalog in the shared preferences, replacing any
 * earlier copy; commit writes synchronously.
 */
package ir.alrarex.doaaye.arafeh;

class CatalogSaver implements CatalogCallback {
    final BaseActivity owner;

    CatalogSaver(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCatalog(String content) {
        BaseActivity.prefsEditor.putString("finallCatalog", content);
        BaseActivity.prefsEditor.commit();
    }
}
