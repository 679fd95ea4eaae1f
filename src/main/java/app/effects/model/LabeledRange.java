/*
 * Pairs a label with start and end values that the constructor sets and the getters read back. The
 * class itself checks no order between start and end.
 */
package app.effects.model;

public class LabeledRange {

    public int start;

    public int end;

    public String label;

    public LabeledRange(String label, int start, int end) {
        this.label = label;
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public String getLabel() {
        return label;
    }

    public int getEnd() {
        return end;
    }

}
