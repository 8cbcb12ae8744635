/*
 * Gson model of the shop answer: two product lists of the same shape, both read by ShopCallback,
 * so both must be present.
 */
package ir.draralix.cafeeitaa.models;

import java.util.List;

import lombok.Getter;

@Getter
public class Shop {
    private Products products, specialProducts;

    @Getter
    public static class Products {
        private List<Items> items;

        @Getter
        public static class Items {
            private String sku, title;
            private int price, coin;
        }
    }
}
