/*
 * Mutable state for one day cell of a sign-in row: whether it is today, signed or after tomorrow,
 * whether its egg count is shown, the egg count itself and its date text. Each value has a plain
 * getter and setter. Booleans start false, the count at 0 and the text at null until set.
 */
package app.ui.model;

public class SignDayItem {

    private boolean isToday;
    private boolean isSign;
    private boolean isShowEggNum;
    private boolean isAfterTomorrow;
    private int eggNum;
    private String dateText;

    public boolean isAfterTomorrow() {
        return isAfterTomorrow;
    }

    public void setAfterTomorrow(boolean afterTomorrow) {
        this.isAfterTomorrow = afterTomorrow;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public int getEggNum() {
        return eggNum;
    }

    public void setEggNum(int eggNum) {
        this.eggNum = eggNum;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        this.isToday = today;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        this.isSign = sign;
    }

    public boolean isShowEggNum() {
        return isShowEggNum;
    }

    public void setShowEggNum(boolean showEggNum) {
        this.isShowEggNum = showEggNum;
    }
}
