/*
 * Wraps an integer command value that Tracker.handleResult reads through getValue, plus label
 * constants decoded by StringDecoder when the class loads.
 */
package app.ads.request;

import app.StringDecoder;

public class Command {
    public static final String labelB = StringDecoder.decode(new byte[]{},
            "");
    public static final String labelC = StringDecoder.decode(new byte[]{}, "");
    public static final String labelD = StringDecoder.decode(new byte[]{},
            "");
    public static final String labelE = StringDecoder.decode(new byte[]{},
            "");
    public static final String labelF = StringDecoder.decode(new byte[]{}, "");
    public static final String labelG = StringDecoder.decode(new byte[]{}, "");
    public static final String labelH = StringDecoder.decode(new byte[]{}, "");
    public static final String labelI = StringDecoder.decode(new byte[]{}, "");
    public static final String labelJ = StringDecoder.decode(new byte[]{}, "");
    public static final String labelK = StringDecoder.decode(new byte[]{}, "");
    /**
     * Public and not final, so it can change after construction; getValue returns whatever it
     * holds at the time.
     */
    public int value;

    public Command(int value) {
        this.value = value;
        // init is final and empty, so construction only stores the value.
        init();
    }

    public final void init() {
    }

    public int getValue() {
        return value;
    }

    /**
     * Ignores the label and returns this same instance, so calls can chain without creating a new
     * Command.
     */
    public Command withLabel(String label) {
        return this;
    }
}
