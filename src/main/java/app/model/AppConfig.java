/*
 * Holds nested configuration values: four top-level text fields plus an AdConfig that groups three
 * ad sources. Every class here is only fields with getters and setters, with no validation or
 * defaults. Any object or list a caller never sets stays null, so a reader has to check each step
 * before walking down a chain such as getAdConfig().getCustom().getRewardVideo(). The custom
 * source carries full ad content as lists, while the other two sources each carry just one int per
 * ad slot.
 */
package app.model;

import java.util.List;

public class AppConfig {

    /**
     * Null until setAdConfig is called, and it is the only route to the ad settings below.
     */
    private AdConfig adConfig;
    private String businessName;
    private String businessService;
    private String phoneService;
    private String wechatService;

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessService() {
        return businessService;
    }

    public String getPhoneService() {
        return phoneService;
    }

    public String getWechatService() {
        return wechatService;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessService(String businessService) {
        this.businessService = businessService;
    }

    public void setPhoneService(String phoneService) {
        this.phoneService = phoneService;
    }

    public void setWechatService(String wechatService) {
        this.wechatService = wechatService;
    }

    /**
     * Groups three independent sources, and any of them may be null if it was never set.
     */
    public static class AdConfig {

        private CustomAds custom;
        private GdtConfig gdt;
        private TtConfig tt;

        public CustomAds getCustom() {
            return custom;
        }

        public GdtConfig getGdt() {
            return gdt;
        }

        public TtConfig getTt() {
            return tt;
        }

        public void setCustom(CustomAds custom) {
            this.custom = custom;
        }

        public void setGdt(GdtConfig gdt) {
            this.gdt = gdt;
        }

        public void setTt(TtConfig tt) {
            this.tt = tt;
        }

        /**
         * The two slots are typed differently: reward video entries are CustomAd objects, but
         * splash entries are plain Object.
         */
        public static class CustomAds {
            /**
             * Stored and returned as the same list instance with no copy, so an edit through the
             * getter changes this config.
             */
            private List<CustomAd> rewardVideo;
            /**
             * No element type is enforced here, so a reader must check or cast each entry before
             * using it.
             */
            private List<Object> splash;

            public List<CustomAd> getRewardVideo() {
                return rewardVideo;
            }

            public List<Object> getSplash() {
                return splash;
            }

            public void setRewardVideo(List<CustomAd> rewardVideo) {
                this.rewardVideo = rewardVideo;
            }

            public void setSplash(List<Object> splash) {
                this.splash = splash;
            }

            /**
             * One self-contained ad entry made of six strings, any of which may be null since
             * nothing here checks them.
             */
            public static class CustomAd {

                private String description;
                private String iconUrl;
                private String imageUrl;
                private String landingUrl;
                private String title;
                private String videoUrl;

                public String getDescription() {
                    return description;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getLandingUrl() {
                    return landingUrl;
                }

                public String getTitle() {
                    return title;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setLandingUrl(String landingUrl) {
                    this.landingUrl = landingUrl;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }
            }
        }

        /**
         * Same shape as TtConfig, with one int for reward video and one for splash. An unset field
         * reads as 0, which cannot be told apart from an explicit 0.
         */
        public static class GdtConfig {
            private int rewardVideo;
            private int splash;

            public int getRewardVideo() {
                return rewardVideo;
            }

            public int getSplash() {
                return splash;
            }

            public void setRewardVideo(int rewardVideo) {
                this.rewardVideo = rewardVideo;
            }

            public void setSplash(int splash) {
                this.splash = splash;
            }

        }

        /**
         * Mirrors GdtConfig field for field. Ints here default to 0, not null, so a missing
         * section still yields numbers once its object exists.
         */
        public static class TtConfig {
            private int rewardVideo;
            private int splash;

            public int getRewardVideo() {
                return rewardVideo;
            }

            public int getSplash() {
                return splash;
            }

            public void setRewardVideo(int rewardVideo) {
                this.rewardVideo = rewardVideo;
            }

            public void setSplash(int splash) {
                this.splash = splash;
            }
        }
    }
}
