/*
 * Payload of MessageAPI.list: one page of messages, with the current page number and the total
 * page count. Each entry is a nested ListBean carrying its id, title, content, type, related prize
 * and inviting-user ids, a read flag and a creation time.
 */
package com.bellalor.reward.net.api.message.bean;

import java.util.List;

public class MessageBean {

    /**
     * Both counters are plain ints that default to 0 when unset, so a page of 0 with a pageCount
     * of 0 means neither value was filled in.
     */
    public int pageCount;
    public int page;
    /**
     * There is no empty-list default; list stays null until assigned, so callers iterating it need
     * a null check first.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * One message entry. The prizeId and inviteUserId fields exist on every entry regardless of
     * type and stay 0 when not set.
     */
    public static class ListBean {

        public long messageId;
        public String title;
        public String content;
        public int type;
        public int prizeId;
        public int inviteUserId;
        /**
         * False is also the default for an unset entry, so an entry whose read flag was never
         * filled in looks unread.
         */
        public boolean reading;
        public long createTime;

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

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
