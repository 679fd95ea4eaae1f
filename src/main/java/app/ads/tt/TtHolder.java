package app.ads.tt;

import ad.report.AdReportSink;

/**
 * 穿山甲广告引用持有类 - 单例模式持有 AdReportSink 引用
 */
public class TtHolder {
    // 单例实例
    public static final TtHolder holder = new TtHolder();

    // AdReportSink 类型的广告引用
    public AdReportSink ad;

    /**
     * The constructor is public, so other instances can exist, but getInstance always returns the
     * shared holder.
     */
    public TtHolder() {

    }

    /**
     * 获取单例实例
     *
     * @return TtHolder 单例对象
     */
    public static TtHolder getInstance() {
        return holder;
    }

    /**
     * 设置广告引用
     *
     * @param ad AdReportSink 类型的广告引用
     */
    public void setAd(AdReportSink ad) {
        this.ad = ad;
    }

    /**
     * 获取广告引用
     *
     * @return AdReportSink 广告引用
     */
    public AdReportSink getAd() {
        // This is null until setAd has been called.
        return ad;
    }

}
