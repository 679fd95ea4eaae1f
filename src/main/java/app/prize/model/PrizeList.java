/*
 * Models the prize list payload and every object nested in a prize. PrizeList holds one page of
 * PrizeDetail entries with the page and page count. PrizeDetail carries the display fields,
 * counters, times and flags of a prize, and links to JoinInfo, ShareInfo, SpreadInfo, a list of
 * Winner and the two Wx info objects; GroupUser appears inside both JoinInfo and Winner. All of
 * these are mutable beans with direct get/set pairs and no validation. PrizeDetail and its nested
 * types implement Serializable, so a whole detail graph can be written with Java serialization,
 * but PrizeList itself cannot.
 */
package app.prize.model;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, unlike its item type, so ObjectOutputStream.writeObject on an
 * instance throws NotSerializableException; individual PrizeDetail objects can be written.
 */
public class PrizeList {

    /**
     * Null until set. setList keeps the given reference, so the caller's list and the one returned
     * by getList are the same object.
     */
    private List<PrizeDetail> list;
    /**
     * page and pageCount are stored without checks; nothing ensures that page stays within
     * pageCount or that list has any particular size.
     */
    private int page;
    private int pageCount;

    public List<PrizeDetail> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setList(List<PrizeDetail> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    /**
     * Static and Serializable, so it is written without its enclosing PrizeList. Java
     * serialization walks every non-transient field, so each referenced object, including the
     * runtime list objects behind images, joinIcons, shareImages and winners, must be serializable
     * too, or writeObject throws NotSerializableException. No serialVersionUID is declared, so the
     * JVM derives one from the shape of the class, and changing the fields makes bytes written
     * earlier fail to read with InvalidClassException.
     */
    public static class PrizeDetail implements Serializable {

        /**
         * content, priceString and title start as empty strings, so on an instance made by the
         * no-arg constructor their getters return "" rather than null, until a setter stores null.
         */
        private String content = "";
        /**
         * endTime and startTime are longs set independently; nothing here checks that startTime
         * comes before endTime.
         */
        private long endTime;
        private boolean group;
        /**
         * images, joinIcons and shareImages are null until set, and their setters keep the
         * caller's list reference rather than a copy.
         */
        private List<String> images;
        /**
         * joinCount, limitJoinCount and surplusCount are independent ints left at 0 until set; no
         * relation between them is enforced.
         */
        private int joinCount;
        private List<String> joinIcons;
        private int limitJoinCount;
        /**
         * price is a binary float, so most decimal prices are not exact: 19.99f is really
         * 19.9899997711181640625, which prints as 19.99 through Float.toString but as
         * 19.989999771118164 once widened to double; priceString is held separately, and setting
         * one never updates the other.
         */
        private float price;
        private String priceString = "";
        private int prizeId;
        private long startTime;
        private int surplusCount;
        private String title = "";
        /**
         * These four flags keep an is prefix in their field names, while their accessors follow
         * the boolean bean rule, so their bean property names are watchVideo, needChanceAnim,
         * requestingAd and joiningActivity. Anything keyed by field name sees different names from
         * anything keyed by accessor. All four start false.
         */
        private boolean isWatchVideo;
        private boolean isNeedChanceAnim;
        private boolean isRequestingAd;
        private boolean isJoiningActivity;
        private String videoUrl;//奖品视频
        /**
         * The explicit 0 equals the int default, so this initializer changes nothing at
         * construction.
         */
        private int scoreDiff = 0;
        private String uniqueId;
        private boolean like;
        /**
         * joinInfo, shareInfo and spreadInfo stay null until set, so code that reaches into them
         * needs a null check first.
         */
        private JoinInfo joinInfo;
        private ShareInfo shareInfo;
        private SpreadInfo spreadInfo;
        private List<String> shareImages;
        private String waresDesc;
        private int waresType;
        private boolean chance;
        private int joinMode;
        private int againPlay;
        private List<Winner> winners;//领奖列表
        /**
         * winnerCount is stored apart from winners; nothing keeps it equal to winners.size(), and
         * winners may be null while winnerCount is not 0.
         */
        private int winnerCount;
        private long confirmRuleTime;
        private int tipsType;
        /**
         * These two field names end in VO, and their accessors keep the suffix, so their bean
         * properties are wxAppShareInfoVO and wxHelpInfoVO rather than wxAppShareInfo and
         * wxHelpInfo.
         */
        private WxAppShareInfo wxAppShareInfoVO;
        private WxHelpInfo wxHelpInfoVO;

        public int getAgainPlay() {
            return againPlay;
        }

        public long getConfirmRuleTime() {
            return confirmRuleTime;
        }

        public boolean isChance() {
            return chance;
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

        public String getUniqueId() {
            return uniqueId;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public List<String> getJoinIcons() {
            return joinIcons;
        }

        public int getLimitJoinCount() {
            return limitJoinCount;
        }

        public float getPrice() {
            return price;
        }

        public String getPriceString() {
            return priceString;
        }

        public int getPrizeId() {
            return prizeId;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getSurplusCount() {
            return surplusCount;
        }

        public String getTitle() {
            return title;
        }

        public boolean isGroup() {
            return group;
        }

        public boolean isWatchVideo() {
            return isWatchVideo;
        }

        public boolean isRequestingAd() {
            return isRequestingAd;
        }

        public boolean isJoiningActivity() {
            return isJoiningActivity;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public boolean isLike() {
            return like;
        }

        public boolean isNeedChanceAnim() {
            return isNeedChanceAnim;
        }

        public JoinInfo getJoinInfo() {
            return joinInfo;
        }

        public ShareInfo getShareInfo() {
            return shareInfo;
        }

        public SpreadInfo getSpreadInfo() {
            return spreadInfo;
        }

        public List<String> getShareImages() {
            return shareImages;
        }

        public String getWaresDesc() {
            return waresDesc;
        }

        public int getWinnerCount() {
            return winnerCount;
        }

        public int getScoreDiff() {
            return scoreDiff;
        }

        public void setAgainPlay(int againPlay) {
            this.againPlay = againPlay;
        }

        public void setChance(boolean chance) {
            this.chance = chance;
        }

        public void setConfirmRuleTime(long confirmRuleTime) {
            this.confirmRuleTime = confirmRuleTime;
        }

        public int getWaresType() {
            return waresType;
        }

        public void setWaresType(int waresType) {
            this.waresType = waresType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setGroup(boolean group) {
            this.group = group;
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

        public void setLimitJoinCount(int limitJoinCount) {
            this.limitJoinCount = limitJoinCount;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setPriceString(String priceString) {
            this.priceString = priceString;
        }

        public void setPrizeId(int prizeId) {
            this.prizeId = prizeId;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setSurplusCount(int surplusCount) {
            this.surplusCount = surplusCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        /**
         * The parameter name differs from the field name, so this setter and the three boolean
         * setters below it can assign without this.; renaming a parameter to match its field would
         * make the assignment a self-assignment.
         */
        public void setWatchVideo(boolean watchVideo) {
            isWatchVideo = watchVideo;
        }

        public void setRequestingAd(boolean requestingAd) {
            isRequestingAd = requestingAd;
        }

        public void setJoiningActivity(boolean joiningActivity) {
            isJoiningActivity = joiningActivity;
        }

        public void setNeedChanceAnim(boolean needChanceAnim) {
            isNeedChanceAnim = needChanceAnim;
        }

        public void setJoinInfo(JoinInfo joinInfo) {
            this.joinInfo = joinInfo;
        }

        public void setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setSpreadInfo(SpreadInfo spreadInfo) {
            this.spreadInfo = spreadInfo;
        }

        public void setWinnerCount(int winnerCount) {
            this.winnerCount = winnerCount;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public void setShareImages(List<String> shareImages) {
            this.shareImages = shareImages;
        }

        public void setScoreDiff(int scoreDiff) {
            this.scoreDiff = scoreDiff;
        }

        public void setWaresDesc(String waresDesc) {
            this.waresDesc = waresDesc;
        }

        public int getJoinMode() {
            return joinMode;
        }

        public void setJoinMode(int joinMode) {
            this.joinMode = joinMode;
        }

        public List<Winner> getWinners() {
            return winners;
        }

        public void setWinners(List<Winner> winners) {
            this.winners = winners;
        }

        public int getTipsType() {
            return tipsType;
        }

        public void setTipsType(int tipsType) {
            this.tipsType = tipsType;
        }

        public void setWxAppShareInfoVO(WxAppShareInfo wxAppShareInfoVO) {
            this.wxAppShareInfoVO = wxAppShareInfoVO;
        }

        public WxAppShareInfo getWxAppShareInfoVO() {
            return wxAppShareInfoVO;
        }

        public WxHelpInfo getWxHelpInfoVO() {
            return wxHelpInfoVO;
        }

        public void setWxHelpInfoVO(WxHelpInfo wxHelpInfoVO) {
            this.wxHelpInfoVO = wxHelpInfoVO;
        }

        /**
         * Join record reached through getJoinInfo; it is Serializable so that it is written along
         * with its PrizeDetail. Its userId is an int, while userId in its nested GroupUser is a
         * String, so comparing the two needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException for null or non-numeric text.
         */
        public static class JoinInfo implements Serializable {
            /**
             * countdownRuleTime is an int, while countdownVideoTime and playVideoTime are longs.
             * Casting a long into it keeps only the low 32 bits, so (int) 2147483648L gives
             * -2147483648.
             */
            private int countdownRuleTime;
            /**
             * The explicit 0 here and on playVideoTime equals the long default; it only makes the
             * starting value visible.
             */
            private long countdownVideoTime = 0;
            private GroupUser groupUser;
            private String inviteCode;
            private int joinScore;
            private boolean joinSuccess;
            private long joinTime;
            private int luckyScore;
            private long playVideoTime = 0;
            /**
             * read and joinSuccess start false until a setter changes them.
             */
            private boolean read;
            private int userId;

            public int getCountdownRuleTime() {
                return countdownRuleTime;
            }

            public long getCountdownVideoTime() {
                return countdownVideoTime;
            }

            public GroupUser getGroupUser() {
                return groupUser;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public int getJoinScore() {
                return joinScore;
            }

            public long getJoinTime() {
                return joinTime;
            }

            public int getLuckyScore() {
                return luckyScore;
            }

            public long getPlayVideoTime() {
                return playVideoTime;
            }

            public int getUserId() {
                return userId;
            }

            public boolean isJoinSuccess() {
                return joinSuccess;
            }

            public boolean isRead() {
                return read;
            }

            public void setCountdownRuleTime(int countdownRuleTime) {
                this.countdownRuleTime = countdownRuleTime;
            }

            public void setCountdownVideoTime(long countdownVideoTime) {
                this.countdownVideoTime = countdownVideoTime;
            }

            public void setGroupUser(GroupUser groupUser) {
                this.groupUser = groupUser;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public void setJoinScore(int joinScore) {
                this.joinScore = joinScore;
            }

            public void setJoinSuccess(boolean joinSuccess) {
                this.joinSuccess = joinSuccess;
            }

            public void setJoinTime(long joinTime) {
                this.joinTime = joinTime;
            }

            public void setLuckyScore(int luckyScore) {
                this.luckyScore = luckyScore;
            }

            public void setPlayVideoTime(long playVideoTime) {
                this.playVideoTime = playVideoTime;
            }

            public void setRead(boolean read) {
                this.read = read;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        /**
         * 领取人
         */
        public static class Winner implements Serializable {

            /**
             * groupUser may be null, and the flat icon, nickname, userId and username fields below
             * are kept separately; nothing keeps them in step with groupUser.
             */
            private GroupUser groupUser;

            /**
             * address, contacts and phone are plain Strings, null until set, stored without format
             * checks.
             */
            private String address;
            /**
             * confirm and invalid are independent flags that both start false; nothing stops both
             * from being true together.
             */
            private boolean confirm;
            private String contacts;
            private String icon;
            private boolean invalid;
            private String nickname;
            private String phone;
            /**
             * statusType is an int left at 0 until set; this class attaches no meaning to its
             * values.
             */
            private int statusType;
            /**
             * userId is an int here but a String in GroupUser, so the two must be converted before
             * they are compared.
             */
            private int userId;
            private String username;

            public String getAddress() {
                return address;
            }

            public boolean isConfirm() {
                return confirm;
            }

            public String getContacts() {
                return contacts;
            }

            public GroupUser getGroupUser() {
                return groupUser;
            }

            public String getIcon() {
                return icon;
            }

            public boolean isInvalid() {
                return invalid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public int getStatusType() {
                return statusType;
            }

            public int getUserId() {
                return userId;
            }

            public String getUsername() {
                return username;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setConfirm(boolean confirm) {
                this.confirm = confirm;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public void setGroupUser(GroupUser groupUser) {
                this.groupUser = groupUser;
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

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setStatusType(int statusType) {
                this.statusType = statusType;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * 分享信息
         */
        public static class ShareInfo implements Serializable {

            /**
             * All five fields are Strings that stay null until set; nothing checks the format of
             * imageUrl, shareUrl or wxAppImageUrl.
             */
            private String content;
            private String imageUrl;
            private String shareUrl;
            private String title;
            private String wxAppImageUrl;

            public String getContent() {
                return content;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getWxAppImageUrl() {
                return wxAppImageUrl;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWxAppImageUrl(String wxAppImageUrl) {
                this.wxAppImageUrl = wxAppImageUrl;
            }
        }

        /**
         * Shared by JoinInfo and Winner. userId is a String here, so the String "42" and the int
         * 42 used by those classes match only after Integer.parseInt("42") or String.valueOf(42).
         */
        public static class GroupUser implements Serializable {

            private String icon;
            private String nickname;
            private String userId;
            private String username;

            public String getIcon() {
                return icon;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUserId() {
                return userId;
            }

            public String getUsername() {
                return username;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * spreadMode is an int left at 0 until set, and the three String fields stay null until
         * set; no combination of them is checked.
         */
        public static class SpreadInfo implements Serializable {

            private String spreadImageUrl;

            private int spreadMode;
            private String spreadName;
            private String spreadUrl;

            public String getSpreadImageUrl() {
                return spreadImageUrl;
            }

            public int getSpreadMode() {
                return spreadMode;
            }

            public String getSpreadName() {
                return spreadName;
            }

            public String getSpreadUrl() {
                return spreadUrl;
            }

            public void setSpreadImageUrl(String spreadImageUrl) {
                this.spreadImageUrl = spreadImageUrl;
            }

            public void setSpreadMode(int spreadMode) {
                this.spreadMode = spreadMode;
            }

            public void setSpreadName(String spreadName) {
                this.spreadName = spreadName;
            }

            public void setSpreadUrl(String spreadUrl) {
                this.spreadUrl = spreadUrl;
            }
        }


        /**
         * Reached through getWxHelpInfoVO. Its prizeId and inviteCode are separate copies: nothing
         * keeps prizeId equal to the enclosing PrizeDetail's prizeId, or inviteCode equal to the
         * one in JoinInfo.
         */
        public static class WxHelpInfo implements Serializable {

            /**
             * actionType is a String here and in WxAppShareInfo, unlike the int type codes
             * elsewhere in this model, so compare it with equals rather than ==.
             */
            private String actionType;
            private String path;
            private String imageUrl;
            private String inviteCode;
            private String title;
            private int prizeId;

            public String getActionType() {
                return actionType;
            }

            public String getPath() {
                return path;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public String getTitle() {
                return title;
            }

            public int getPrizeId() {
                return prizeId;
            }

            public void setActionType(String actionType) {
                this.actionType = actionType;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPrizeId(int prizeId) {
                this.prizeId = prizeId;
            }
        }

        /**
         * Reached through getWxAppShareInfoVO. Like WxHelpInfo, it repeats prizeId and inviteCode
         * without any link to the enclosing detail, and all of its fields stay null or 0 until
         * set.
         */
        public static class WxAppShareInfo implements Serializable {

            private String actionType;
            private int prizeId;
            private String wxAppId;
            private String wxAppPath;
            private String inviteCode;

            public String getActionType() {
                return actionType;
            }

            public int getPrizeId() {
                return prizeId;
            }

            public String getWxAppId() {
                return wxAppId;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public String getWxAppPath() {
                return wxAppPath;
            }

            public void setActionType(String actionType) {
                this.actionType = actionType;
            }

            public void setPrizeId(int prizeId) {
                this.prizeId = prizeId;
            }

            public void setWxAppId(String wxAppId) {
                this.wxAppId = wxAppId;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public void setWxAppPath(String wxAppPath) {
                this.wxAppPath = wxAppPath;
            }
        }

    }

}
