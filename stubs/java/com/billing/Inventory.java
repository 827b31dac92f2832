package com.billing;

import java.util.Set;

/**
 * Stand-in for the market billing helper's inventory: the products the user owns.
 */
public class Inventory {

    private final Set<String> owned;

    Inventory(Set<String> owned) {
        this.owned = owned;
    }

    public boolean hasPurchase(String sku) {
        return owned.contains(sku);
    }
}
