package com.zc.common.widget.drop.pojo;

/**
 * One item of a drop-down column. text is shown in the list and value on the column's button
 * once the item is picked. parentId ties an item of a right-hand list to the id of its item in
 * the left-hand list; screens also use it to tell their columns apart.
 */
public class DropdownItemObject {

    private final int parentId;
    private final int id;
    private final String text;
    private final String value;

    /**
     * An item without a parent (parentId -1).
     */
    public DropdownItemObject(int id, String text, String value) {
        this(-1, id, text, value);
    }

    public DropdownItemObject(int parentId, int id, String text, String value) {
        this.parentId = parentId;
        this.id = id;
        this.text = text;
        this.value = value;
    }

    public int getParentId() {
        return parentId;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
