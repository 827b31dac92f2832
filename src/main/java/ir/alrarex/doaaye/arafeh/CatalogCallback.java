/*
 * Hook that receives one string: Catalog's chosen subject title, passed through onCatalog.
 */
package ir.alrarex.doaaye.arafeh;

interface CatalogCallback {

    void onCatalog(String content);
}
