package ir.tapsell.plus;

import ir.draralix.cafeeitaa.models.Shop;

public interface Ro {
    void onClick(Shop.Products.Items items);
}
