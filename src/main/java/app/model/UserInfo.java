/*
 * Holds a user profile: a numeric id and a session token, display fields, numeric counters and a
 * list of saved addresses. All members are plain getters and setters with no checks. Address2
 * implements Serializable on its own, so a single address can be handed around with Java
 * serialization even though the outer class does not implement it.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class UserInfo {

    /**
     * Null until set, and stored and returned as the same list with no copy, so changes made by a
     * caller show up here.
     */
    private List<Address2> addressList;
    private String birthday;
    /**
     * Kept as a bare int, and nothing in this class gives meaning to its values.
     */
    private int gender;
    private String icon;
    private String inviteCode;
    private String nickname;
    /**
     * Stored as a plain string next to the display fields, and setToken simply replaces it.
     */
    private String token;

    /**
     * These int fields read as 0 until set, so 0 cannot be told apart from a value that was never
     * filled in.
     */
    private int luckyScore;
    private int userId;

    /**
     * Also defaults to 0 when unset.
     */
    private int redPacketId;

    public List<Address2> getAddressList() {
        return addressList;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public String getIcon() {
        return icon;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getLuckyScore() {
        return luckyScore;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRedPacketId() {
        return redPacketId;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public void setAddressList(List<Address2> addressList) {
        this.addressList = addressList;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLuckyScore(int luckyScore) {
        this.luckyScore = luckyScore;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRedPacketId(int redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Every field is a primitive or a String, so the default Java serialization covers all of
     * them, including isSelect.
     */
    public static class Address2 implements Serializable {

        private int addressId;
        private String contacts;
        private String phone;
        private String province;
        private String city;
        private String locality;
        private String detail;
        /**
         * Unlike the other fields this is a selection marker. It is not transient, so a serialized
         * address keeps its selected state.
         */
        private boolean isSelect;

        /**
         * The accessor pair is isSelect and setSelect, not isIsSelect, which matters to any code
         * that finds properties by method name.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Defaults to 0 when unset, like the other int ids in this file.
         */
        public int getAddressId() {
            return addressId;
        }

        public String getCity() {
            return city;
        }

        public String getContacts() {
            return contacts;
        }

        public String getDetail() {
            return detail;
        }

        public String getLocality() {
            return locality;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
