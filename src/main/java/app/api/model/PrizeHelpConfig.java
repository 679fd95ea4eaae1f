/*
 * Holds one integer flag, and isPrizeHelpQrcodeSwitch is true only when it equals exactly 1, so 0,
 * 2 or any negative value all read as off.
 */
package app.api.model;

public class PrizeHelpConfig {
    private int prizeHelpRqcode;

    public int getPrizeHelpRqcode() {
        return prizeHelpRqcode;
    }

    public boolean isPrizeHelpQrcodeSwitch() {
        return prizeHelpRqcode == 1;
    }

    public void setPrizeHelpRqcode(int prizeHelpRqcode) {
        this.prizeHelpRqcode = prizeHelpRqcode;
    }

}
