package app.ads.gdt;

import ad.report.AdReportSink;

/**
 * 广点通广告引用持有类 - 单例模式持有 AdReportSink 引用
 */
public class GdtHolder {
    // 单例实例
    public static final GdtHolder holder = new GdtHolder();

    // AdReportSink 类型的广告引用
    public AdReportSink ad;

    /**
     * The constructor is public, so other instances can exist, but getInstance always returns the
     * shared holder.
     */
    public GdtHolder() {

    }

    /**
     * 获取单例实例
     *
     * @return GdtHolder 单例对象
     */
    public static GdtHolder getInstance() {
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
