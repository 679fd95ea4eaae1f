/*
 * Holds an integer code and a text label, set only in the constructor and read through getters.
 */
package app.heart.model;

public class ItemInfo {

    private int code;

    private String label;

    public ItemInfo(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
