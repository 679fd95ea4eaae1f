/*
 * Holds an in-house ad parsed from the server's JSON, with snake_case keys mapped onto fields of
 * the same name, plus two fields filled in locally: the placement id and an AdNode. Getters expose
 * the parsed values, and FrequencyResult and PlatformTypeSort model the nested frequency data. For
 * Parcelable, writeToParcel turns the whole object into one JSON string with Gson, and CREATOR
 * parses that string back into a new AdData, so both directions rely only on the field names.
 */
package app.ads.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

import ads.model.AdNode;
import app.ads.sdk.api.image.AdImage;
import sdk.ads.core.model.AdFilterResult;

/**
 * An in-house ad as the ad server sends it (snake_case JSON names); it travels in a Parcel as its
 * JSON text.
 */
public class AdData implements Parcelable {
    /**
     * Gson matches JSON keys to these field names directly, so renaming a field silently drops
     * that value from server responses and from parcels already written.
     */
    private String title;
    private String description;
    private String icon_url;
    private int interact_type;
    private int creative_type;
    private String video_url;
    private String video_md5;
    private String landing_url;
    private String app_download_url;
    private String app_name;
    private String app_pkg;
    private List<AdImage> images;
    private String creative_uid;
    private String imp_id;
    private boolean ad_get;
    /**
     * A boxed Long stays null when the key is absent, while the primitive fields default to 0 or
     * false; unboxing it needs a null check.
     */
    private Long expiry_time;
    private int count_down;
    private boolean is_splash_full_screen;
    private boolean is_ad_mark;
    private String impression_link;
    private String click_link;
    /**
     * Stays null when the response has no frequency_result object; the nested lists are likewise
     * null, not empty, when their keys are absent.
     */
    private FrequencyResult frequency_result;
    private List<AdFilterResult> faker_result;
    /**
     * Not a server key: it is set through setPlacementId after parsing, yet Gson still writes it
     * into the parcel JSON, along with expressAdBean.
     */
    private String placementId;
    private AdNode expressAdBean;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getInteract_type() {
        return interact_type;
    }

    public int getCreative_type() {
        return creative_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_md5() {
        return video_md5;
    }

    public String getLanding_url() {
        return landing_url;
    }

    public String getApp_download_url() {
        return app_download_url;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_pkg() {
        return app_pkg;
    }

    public List<AdImage> getImages() {
        return images;
    }

    public String getCreative_uid() {
        return creative_uid;
    }

    public String getImp_id() {
        return imp_id;
    }

    public boolean isAd_get() {
        return ad_get;
    }

    public Long getExpiry_time() {
        return expiry_time;
    }

    public int getCount_down() {
        return count_down;
    }

    public boolean isIs_splash_full_screen() {
        return is_splash_full_screen;
    }

    public boolean isIs_ad_mark() {
        return is_ad_mark;
    }

    public String getImpression_link() {
        return impression_link;
    }

    public String getClick_link() {
        return click_link;
    }

    public FrequencyResult getFrequency_result() {
        return frequency_result;
    }

    public List<AdFilterResult> getFaker_result() {
        return faker_result;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public AdNode getExpressAdBean() {
        return expressAdBean;
    }

    public void setExpressAdBean(AdNode expressAdBean) {
        this.expressAdBean = expressAdBean;
    }

    /**
     * The frequency result of the ad server: the platforms that may still show ads on the
     * placement and how many impressions each has left.
     */
    public static class FrequencyResult {
        private String placement_id;
        private boolean funnel;
        private boolean impression_flag;
        private int total_remain_impression_count;
        private List<PlatformTypeSort> platform_type_sort;

        public String getPlacement_id() {
            return placement_id;
        }

        public boolean isFunnel() {
            return funnel;
        }

        public boolean isImpression_flag() {
            return impression_flag;
        }

        public int getTotal_remain_impression_count() {
            return total_remain_impression_count;
        }

        public List<PlatformTypeSort> getPlatform_type_sort() {
            return platform_type_sort;
        }
    }

    public static class PlatformTypeSort {
        private int platform_type;
        private int remain_impression_count;

        public int getPlatform_type() {
            return platform_type;
        }

        public int getRemain_impression_count() {
            return remain_impression_count;
        }
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one string, and createFromParcel reads exactly one string back; if the
        // two fall out of step, every later value in a shared Parcel shifts.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<AdData> CREATOR = new Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel source) {
            // Builds a fresh object, so the receiver never shares the sender's instance or its
            // lists.
            return new Gson().fromJson(source.readString(), AdData.class);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };
}
