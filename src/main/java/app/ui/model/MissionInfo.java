/*
 * Mutable holder for one mission's progress values: a title, completed and total counts, a state
 * code and an egg count. Each is read and written through a plain getter and setter. All int
 * fields start at 0 and the title at null until set, so a fresh object reads as zero completed out
 * of zero.
 */
package app.ui.model;

public class MissionInfo {

    private int currCompleteNum = 0;
    private int currState = 0;
    private int missionEggNum= 0;
    private int totalMissionNum= 0;
    private String title;

    public int getCurrCompleteNum() {
        return currCompleteNum;
    }

    public void setCurrCompleteNum(int currCompleteNum) {
        this.currCompleteNum = currCompleteNum;
    }

    public int getCurrState() {
        return currState;
    }

    public void setCurrState(int currState) {
        this.currState = currState;
    }

    public int getMissionEggNum() {
        return missionEggNum;
    }

    public void setMissionEggNum(int missionEggNum) {
        this.missionEggNum = missionEggNum;
    }


    public int getTotalMissionNum() {
        return totalMissionNum;
    }

    public void setTotalMissionNum(int totalMissionNum) {
        this.totalMissionNum = totalMissionNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
