/*
 * Pairs a message id with a RedPacketInfo; NoticeItem holds one of these, and both fields stay
 * null or 0 until set.
 */
package app.message.model;

import app.redpacket.model.RedPacketInfo;

public class RedPacket {

    private RedPacketInfo info;
    private int messageId;

    public RedPacketInfo getInfo() {
        return info;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setInfo(RedPacketInfo info) {
        this.info = info;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
