package com.zc.common.widget.dropdownmenu;

/**
 * One choice of a drop-down menu: the value it stands for, the text shown, and whether it is the
 * chosen one.
 */
public class DropdownListItem {

    private final int value;
    private final String text;
    private boolean selected;

    public DropdownListItem(int value, String text) {
        this(value, text, false, false);
    }

    /**
     * isDefault marks the menu's catch-all choice (such as "全部优惠券"); the menu itself shows only
     * the text and the selection, so it is not kept.
     */
    public DropdownListItem(int value, String text, boolean selected, boolean isDefault) {
        this.value = value;
        this.text = text;
        this.selected = selected;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
