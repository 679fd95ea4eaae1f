/*
 * Pairs a message id with the PrizeDetail it refers to. NoticeItem holds these in its awards list,
 * and both fields are filled only through setters.
 */
package app.message.model;

import app.prize.model.PrizeList.PrizeDetail;

public class MessageItem {
    private PrizeDetail info;
    private int messageId;

    public PrizeDetail getInfo() {
        return info;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setInfo(PrizeDetail info) {
        this.info = info;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
