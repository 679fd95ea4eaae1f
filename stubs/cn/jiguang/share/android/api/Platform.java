// Stand-in for the JShare SDK (cn.jiguang.share): the platform that a share went to.
package cn.jiguang.share.android.api;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
