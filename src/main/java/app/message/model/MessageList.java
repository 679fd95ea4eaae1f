/*
 * Holds one page of messages returned by MessageApi.list: the items, plus the page number and page
 * count reported with them. MessageDetail is the item type. Every field is a plain value set
 * without checks, so a missing list stays null and missing numbers or flags stay 0 or false.
 */
package app.message.model;

import java.util.List;

/**
 * 消息列表
 */
public class MessageList {

    /**
     * setList stores the caller's reference as it is, and getList returns that same object, so a
     * change made through either reference shows in both; it is null until set.
     */
    private List<MessageDetail> list;
    /**
     * page and pageCount are stored as given; nothing here ensures that page does not exceed
     * pageCount.
     */
    private int page;
    private int pageCount;

    public List<MessageDetail> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setList(List<MessageDetail> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    /**
     * Being static, this can be created without a MessageList instance.
     */
    public static class MessageDetail {

        /**
         * content and title start as null, unlike the empty-string defaults in PrizeDetail, so
         * check them before calling string methods on them.
         */
        private String content ;
        private long createTime;
        private int inviteUserId;
        private long messageId;
        private int prizeId;
        private boolean reading;
        private int redPacketId;
        private String title;
        private int type;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getInviteUserId() {
            return inviteUserId;
        }

        public long getMessageId() {
            return messageId;
        }

        public int getPrizeId() {
            return prizeId;
        }

        public int getRedPacketId() {
            return redPacketId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public boolean isReading() {
            return reading;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setInviteUserId(int inviteUserId) {
            this.inviteUserId = inviteUserId;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public void setPrizeId(int prizeId) {
            this.prizeId = prizeId;
        }

        public void setReading(boolean reading) {
            this.reading = reading;
        }

        public void setRedPacketId(int redPacketId) {
            this.redPacketId = redPacketId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
