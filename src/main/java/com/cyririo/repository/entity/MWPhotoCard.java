package com.cyririo.repository.entity;

/**
 * A food photo card; card is the image.
 */
public class MWPhotoCard {
    private String card;

    public String getCard() {
        return card;
    }
}
