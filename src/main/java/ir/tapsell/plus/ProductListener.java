/*
 * Told which shop item was tapped.
 */
package ir.tapsell.plus;

import ir.draralix.cafeeitaa.models.Shop;

public interface ProductListener {
    void onClick(Shop.Products.Items items);
}
