/*
 * Process-wide holder for a single AdReportSink. INSTANCE is created eagerly, setAdapter replaces
 * the stored sink, and getAdapter returns null until a sink has been set.
 */
package ads.sdk.bridge;

import ad.report.AdReportSink;

public class AdapterRegistry {
    public static final AdapterRegistry INSTANCE = new AdapterRegistry();
    public AdReportSink adapter;

    public static AdapterRegistry getInstance() {
        return INSTANCE;
    }

    public void setAdapter(AdReportSink adapter) {
        this.adapter = adapter;
    }

    public AdReportSink getAdapter() {
        return adapter;
    }
}
