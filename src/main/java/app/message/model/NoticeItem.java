/*
 * Carries one entry of the list returned by MessageApi.queryNotice: a list of MessageItem awards,
 * a RedPacket and an int type. Each is set through setters and stays null or 0 when absent.
 */
package app.message.model;

import java.util.List;

public class NoticeItem {

    private List<MessageItem> awards;
    private RedPacket redPacket;
    private int type;

    public List<MessageItem> getAwards() {
        return awards;
    }

    public RedPacket getRedPacket() {
        return redPacket;
    }

    public int getType() {
        return type;
    }

    public void setAwards(List<MessageItem> awards) {
        this.awards = awards;
    }

    public void setRedPacket(RedPacket redPacket) {
        this.redPacket = redPacket;
    }

    public void setType(int type) {
        this.type = type;
    }
}
