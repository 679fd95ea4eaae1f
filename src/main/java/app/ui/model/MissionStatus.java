/*
 * Pairs two flags, isJoin and isDetail. Both are given together at construction and can each be
 * changed afterward through its setter.
 */
package app.ui.model;

public class MissionStatus {
    private boolean isJoin;
    private boolean isDetail;

    public MissionStatus(boolean isJoin, boolean isDetail) {
        this.isJoin = isJoin;
        this.isDetail = isDetail;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }
}
