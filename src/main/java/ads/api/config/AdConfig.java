/*
 * Plain holder of a rewarded-video load's size, orientation and reward details. Every field keeps
 * its Java default until a setter assigns it, and no value is checked or clamped.
 */
package ads.api.config;

/**
 * The rewarded-video settings of a load, handed back with the reward.
 */
public class AdConfig {
    /**
     * Width and height are floats with no unit or range enforced here; both read 0 until set.
     */
    private float width;
    private float height;
    private int orientation;
    /**
     * The reward amount and name describe what the user earns; they read 0 and null until set.
     */
    private int rewardAmount;
    private String rewardName;
    private String userId;
    /**
     * Stored as handed in with the reward, not copied.
     */
    private String rewardResult;
    private Object rewardExtra;

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardResult(String rewardResult) {
        this.rewardResult = rewardResult;
    }

    public void setRewardExtra(Object rewardExtra) {
        this.rewardExtra = rewardExtra;
    }
}
