/*
 * Pairs an image string with the ID of the goods item to jump to, as a plain bean; jump_id is 0
 * when unset.
 */
package com.cyririo.repository.entity;

public class MWFoodImage {
    private String image;
    /**
     * 跳转的商品ID
     */
    private int jump_id;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getJump_id() {
        return jump_id;
    }

    public void setJump_id(int jump_id) {
        this.jump_id = jump_id;
    }

}
