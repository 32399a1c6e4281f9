/*
 * Read-only goods item: a title, an image link and a price.
 */
package com.cyririo.repository.entity;

import java.math.BigDecimal;

/**
 * A goods item shown on the home page.
 */
public class MWCommodity {
    private String title;
    private String imagesUrl;
    /**
     * BigDecimal keeps the price exact, so 19.90 stays 19.90 with its scale, where a double could
     * round.
     */
    private BigDecimal productPrice;

    public String getTitle() {
        return title;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }
}
