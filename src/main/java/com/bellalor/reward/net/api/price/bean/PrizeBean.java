/*
 * Payload types for the prize calls. PrizeBean is one page of prizes, and its nested ListBean
 * describes a single prize with its timing, counts, images, winners, like flag and join details.
 * The PrizeAPI join and info calls return a ListBean on its own. ListBean, Winners and JoinInfo
 * implement Serializable, so a whole prize entry can go through Java serialization; PrizeBean
 * itself does not.
 */
package com.bellalor.reward.net.api.price.bean;

import java.io.Serializable;
import java.util.List;

public class PrizeBean {

    /**
     * Paging works as in the message list: page and pageCount default to 0, and list stays null
     * until assigned.
     */
    public int pageCount;
    public int page;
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
     * Java serialization needs every object this class holds to be serializable as well, which is
     * why Winners and JoinInfo implement Serializable. The String lists serialize only if the List
     * implementation assigned does. No serialVersionUID is declared, so adding or removing a field
     * changes the computed one, and previously serialized instances then fail to read back.
     */
    public static class ListBean implements Serializable {
        public List<Winners> winners;
        public long confirmRuleTime;
        /**
         * NeedWatchVideoBean carries the same prizeId and uniqueId pair, as an int and a String.
         */
        public int prizeId;
        public String uniqueId;
        /**
         * These three strings start empty rather than null, so they can be shown or concatenated
         * directly unless null is later assigned through a setter.
         */
        public String title = "";
        public String content = "";
        public String priceString = "";
        /**
         * startTime, endTime and confirmRuleTime are longs, while JoinInfo.countdownRuleTime is an
         * int; the units of none of them are fixed in this class.
         */
        public long startTime;
        public long endTime;
        /**
         * The field carries the is prefix, so its getter is isJoiningActivity() and its setter is
         * setJoiningActivity. Bean tools that derive property names from accessors therefore see
         * joiningActivity, not the field name.
         */
        public boolean isJoiningActivity;
        /**
         * Nothing here ties winnerCount to the size of winners, so the list can be shorter, empty
         * or null independently of the count.
         */
        public int joinCount;
        public int winnerCount;
        /**
         * images, shareImages and joinIcons have no default and remain null until set.
         */
        public List<String> images;
        public List<String> shareImages;
        public List<String> joinIcons;
        /**
         * joinInfo is null unless assigned, so reading any join detail needs a null check first.
         */
        public JoinInfo joinInfo;
        /**
         * The explicit 0 equals the value an int field would get anyway.
         */
        public int scoreDiff = 0;
        public boolean like;

        public long getConfirmRuleTime() {
            return confirmRuleTime;
        }

        public String getContent() {
            return content;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<String> getImages() {
            return images;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public List<String> getJoinIcons() {
            return joinIcons;
        }

        public JoinInfo getJoinInfo() {
            return joinInfo;
        }

        public String getPriceString() {
            return priceString;
        }

        public int getPrizeId() {
            return prizeId;
        }

        public int getScoreDiff() {
            return scoreDiff;
        }

        public List<String> getShareImages() {
            return shareImages;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public int getWinnerCount() {
            return winnerCount;
        }

        public boolean isLike() {
            return like;
        }

        public List<Winners> getWinners() {
            return winners;
        }

        public boolean isJoiningActivity() {
            return isJoiningActivity;
        }

        public void setConfirmRuleTime(long confirmRuleTime) {
            this.confirmRuleTime = confirmRuleTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }

        public void setJoinIcons(List<String> joinIcons) {
            this.joinIcons = joinIcons;
        }

        public void setJoinInfo(JoinInfo joinInfo) {
            this.joinInfo = joinInfo;
        }

        /**
         * The parameter drops the is prefix, so the assignment needs no this qualifier to reach
         * the field.
         */
        public void setJoiningActivity(boolean joiningActivity) {
            isJoiningActivity = joiningActivity;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public void setPriceString(String priceString) {
            this.priceString = priceString;
        }

        public void setPrizeId(int prizeId) {
            this.prizeId = prizeId;
        }

        public void setScoreDiff(int scoreDiff) {
            this.scoreDiff = scoreDiff;
        }

        public void setShareImages(List<String> shareImages) {
            this.shareImages = shareImages;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public void setWinnerCount(int winnerCount) {
            this.winnerCount = winnerCount;
        }

        public void setWinners(List<Winners> winners) {
            this.winners = winners;
        }

        /**
         * One winner: user id, username, nickname and icon, plus confirm and invalid flags that
         * both default to false when unset.
         */
        public static class Winners implements Serializable {
            public boolean confirm;
            public boolean invalid;
            public String nickname;
            public int userId;
            public String username;
            public String icon;

            public String getIcon() {
                return icon;
            }

            public String getNickname() {
                return nickname;
            }

            public int getUserId() {
                return userId;
            }

            public String getUsername() {
                return username;
            }

            public boolean isConfirm() {
                return confirm;
            }

            public boolean isInvalid() {
                return invalid;
            }

            public void setConfirm(boolean confirm) {
                this.confirm = confirm;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setInvalid(boolean invalid) {
                this.invalid = invalid;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * Join details of the current caller for this prize: user id, invite code, separate iOS
         * and Android URLs, join time, a countdown value and a join score.
         */
        public static class JoinInfo implements Serializable {

            public int userId;
            public String inviteCode;
            public String iosUrl;
            public String androidUrl;
            /**
             * joinTime is a long while countdownRuleTime is an int, so arithmetic combining the
             * two widens the int to long.
             */
            public long joinTime;
            public int countdownRuleTime;
            public int joinScore;

            public String getAndroidUrl() {
                return androidUrl;
            }

            public int getCountdownRuleTime() {
                return countdownRuleTime;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public String getIosUrl() {
                return iosUrl;
            }

            public int getJoinScore() {
                return joinScore;
            }

            public long getJoinTime() {
                return joinTime;
            }

            public int getUserId() {
                return userId;
            }

            public void setAndroidUrl(String androidUrl) {
                this.androidUrl = androidUrl;
            }

            public void setCountdownRuleTime(int countdownRuleTime) {
                this.countdownRuleTime = countdownRuleTime;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public void setIosUrl(String iosUrl) {
                this.iosUrl = iosUrl;
            }

            public void setJoinScore(int joinScore) {
                this.joinScore = joinScore;
            }

            public void setJoinTime(long joinTime) {
                this.joinTime = joinTime;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
