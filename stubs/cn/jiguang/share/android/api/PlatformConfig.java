// Stand-in for the JShare SDK (cn.jiguang.share): the app keys of the share platforms.
package cn.jiguang.share.android.api;

public class PlatformConfig {
    public String wechatAppId;
    public String wechatAppSecret;
    public String qqAppId;
    public String qqAppKey;

    public PlatformConfig setWechat(String appId, String appSecret) {
        wechatAppId = appId;
        wechatAppSecret = appSecret;
        return this;
    }

    public PlatformConfig setQQ(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
        return this;
    }
}
