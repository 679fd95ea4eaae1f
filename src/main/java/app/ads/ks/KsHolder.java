package app.ads.ks;

import ad.report.AdReportSink;

/**
 * 快手广告持有者 - 单例模式持有广告引用
 */
public class KsHolder {
    // 单例实例
    public static final KsHolder holder = new KsHolder();
    // 快手广告引用
    public AdReportSink ad;

    /**
     * The constructor is public, so other instances can exist, but getInstance always returns the
     * shared holder.
     */
    public KsHolder() {

    }

    /**
     * 获取KsHolder单例实例
     *
     * @return KsHolder实例
     */
    public static KsHolder getInstance() {
        return holder;
    }

    /**
     * 设置快手广告引用
     *
     * @param ad 快手广告对象
     */
    public void setAd(AdReportSink ad) {
        this.ad = ad;
    }

    /**
     * 获取快手广告引用
     *
     * @return 快手广告对象
     */
    public AdReportSink getAd() {
        // This is null until setAd has been called.
        return ad;
    }

}
