package sdk.ads.core.api.enums;

/**
 * What a click on an in-house ad does; the ordinal is the ad's interact_type (0 landing page,
 * 1 app download, 2 nothing).
 */
public enum InteractType {
    kOpenLandingPage,
    kDownloadApp,
    kNoInteraction
}
