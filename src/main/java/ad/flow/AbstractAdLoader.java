package ad.flow;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import sdk.StringDecoder2;
import app.ads.request.AdApi;
import app.ads.request.AppConstants;
import ads.api.AdHandler;
import ads.api.AdRequest;
import ads.api.AdLoadListener;
import ads.api.AdManager;
import ads.api.AdPlatformInfo;
import ads.api.AdSdk;
import ads.api.AppInfo;
import ads.api.BannerAdObject;
import ads.api.DrawAdObject;
import ads.api.FeedAdObject;
import ads.api.InterstitialAdObject;
import ads.api.ListAdLoadListener;
import ads.api.LoadedAd;
import ads.api.SplashAdObject;
import ads.api.ViewAd;
import ads.api.config.AdParams;
import ads.api.platform.AdPlatform;
import sdk.ads.core.constants.AdNodeType;
import ads.type.PlatformType;
import app.ad.AdType;
import sdk.ads.core.model.AdConfig;
import sdk.ads.core.model.AdFilterResult;
import ads.model.AdProcessInfo;
import com.ab.ads.entity.ABReportData;
import ads.model.RequestInfo;
import g.ads.request.data.AdUnionRequest;
import app.net.callback.ResultCallback;
import ads.platform.adapter.AdReporter;
import app.ad.manager.settings.SettingsManager;
import ad.report.ReportItem;
import sdk.ads.core.stats.StatsReporter;
import sdk.ads.core.util.IdGenerator;
import app.base.util.AppConstants.ReportEventKey;
import com.google.gson.Gson;
import app.core.Logger;
import app.core.PollingTimer;
import app.core.SharedPrefs;
import app.core.StringUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Abstract base bound to one ad type by each subclass; it implements ResultCallback because
 * startFlow builds its AdApi with this instance, so report-check answers come back into onSuccess
 * and onError2 here, while platform load results arrive separately through callbackListener.
 */
public abstract class AbstractAdLoader implements ResultCallback {
    /**
     * Platform ordinal to display name, read from AdManager in startFlow; recordFailure falls back
     * to an empty name when it is null.
     */
    public Map<Integer, String> platformNames;
    /**
     * RequestInfo of the latest platform answer, stored first thing in onResult; onSuccess and
     * onError2 read its platform to look up the per-platform switch, and deliverAds reads its
     * trace, so these assume at least one answer has arrived.
     */
    public RequestInfo loadRequest;
    /**
     * Handlers used instead of requestQueue when the frequency result carries the impression flag;
     * it is rebuilt only on the opening answer in onResult and is an empty deque when that flag is
     * absent.
     */
    public Deque<AdHandler> impressionQueue;
    /**
     * Snapshot of AdManager's placement config map taken in startFlow.
     */
    public Map configMap;
    /**
     * Placement-level faker flag from AdConfig; onResult combines it with the AB platform's faker
     * result to decide whether that response is marked filtered.
     */
    public boolean faker;
    /**
     * Per-platform switches keyed by the platform ordinal as a string; a missing key counts as on
     * wherever it is read.
     */
    public Map platformSwitches;
    /**
     * Read from SharedPrefs with default false; when both this and reportFilterEnabled are false
     * and the platform switch is on, onResult accepts ads without waiting for the report check.
     */
    public boolean filterEnabled;
    public boolean reportFilterEnabled;
    /**
     * Per-platform faker flags keyed by ordinal string, filled from selected channels in
     * startFlow; loadAd treats a null map or a missing key as not faker, which keeps that platform
     * unfiltered.
     */
    public LinkedHashMap fakerMap;
    /**
     * Collects the AdUnionItem records of this flow; logReport sends and then clears the list, so
     * each record is reported once and later records go out with the next logReport.
     */
    public AdUnionRequest unionRequest;
    /**
     * Flow start time in milliseconds as text, set in startFlow and stamped on the end record of
     * both deliverAds and endFlow.
     */
    public String startTime;
    /**
     * Overall flow timeout in milliseconds, parsed from the config's seconds string, e.g. "1.5"
     * becomes 1500; zero leaves adParams with its own timeout.
     */
    public int totalTimeoutMs;
    /**
     * Timeout for the AB request; the four fields after it hold the same kind of value for the
     * GDT, TT, BD and KS channels, each applied to adParams only when above zero.
     */
    public int timeoutMs;
    public int gdtTimeoutMs;
    public int ttTimeoutMs;
    public int baiduTimeoutMs;
    public int ksTimeoutMs;
    public String gdtPlaceId;
    public String ttPlaceId;
    /**
     * Requested ad count; deliverAds never hands the listener more than this many ads.
     */
    public int maxCount;
    public String baiduPlaceId;
    /**
     * Ads still wanted from the next platform; it starts at maxCount and is recomputed as maxCount
     * minus loadedAds.size() after each accepted batch.
     */
    public int pendingCount;
    public String ksPlaceId;
    /**
     * Platform to union placement id, taken from adParams and overwritten by putPlaceId with
     * non-blank ids from selected config channels; createAdStat and convertAds read it.
     */
    public Map<AdPlatform, String> placeIdMap;
    /**
     * Request parameters of the flow; startFlow writes positive config timeouts and the merged
     * placement ids into it.
     */
    public AdParams adParams;
    /**
     * Numbered event log text built across the flow; loadAd writes its header while it is blank,
     * and deliverAds or endFlow passes it to the listener inside AdProcessInfo.
     */
    public String processInfo;
    public String placementId;
    /**
     * Time of the latest platform or report request; onResult and onSuccess log elapsed time
     * against it.
     */
    public long requestTime;
    /**
     * Handlers still to try, in order; startFlow takes the head, which must be the BELLALOR
     * handler, and may then replace the queue with one from FlowBuilder.
     */
    public Deque<AdHandler> requestQueue;
    public long eventTime;
    public String requestId;
    public String unionAppId;
    public String unionPlacementId;
    /**
     * Flow-wide timeout; when it finishes it sets cancelled and closes the flow with whatever ads
     * are loaded.
     */
    public PollingTimer timeoutTimer;
    public String ecpm;
    public AdLoadListener adListener;
    /**
     * requestQueue size after startFlow's setup; loadNextBatch pulls exactly this many handlers at
     * once.
     */
    public int flowSize;
    /**
     * Set right before the first loadAd; end events log the elapsed time from it.
     */
    public long flowStartTime;
    public int adType;
    public String deviceId;
    /**
     * AdApi created in startFlow with this loader as its callback; logReport and requestBatch send
     * through it.
     */
    public AdApi reporter;
    /**
     * From AdRequest.isEnabled; when true placementId is forced blank and logReport skips the
     * remote flow report.
     */
    public boolean selfManaged;
    /**
     * Platform ordinals in priority order; priority mode keeps passed ads in this order and
     * startFlow derives the three name and id lists from it.
     */
    public List<Integer> platformOrder;
    /**
     * Number of report-check answers whose first flag was false; a non-zero value makes
     * finishWithoutAd end with the all-filtered code instead of the default one.
     */
    public int noFillCount;
    /**
     * When true, remaining handlers are launched together by loadNextBatch and kept ads are chosen
     * in onSuccess by platformOrder; when false the flow walks handlers one at a time through
     * loadNext.
     */
    public boolean priorityMode = false;
    /**
     * Set by the timer's onFinished; afterwards loadNext returns at once and onResult only logs
     * late answers, so nothing more is added or delivered through them.
     */
    public boolean cancelled = false;
    /**
     * readyCount counts handlers launched by loadNextBatch and failCount the later calls that
     * found the queue empty; once failCount reaches readyCount the batch is treated as fully
     * answered.
     */
    public int readyCount = 0;
    public int failCount = 0;
    /**
     * True from startFlow until the first answer reaches onResult, which uses it to handle that
     * answer as the opening one.
     */
    public boolean timerRunning = false;
    /**
     * Set when the opening answer succeeded; its ads sit at the front of loadedAds, and priority
     * mode keeps the first of them without a check.
     */
    public boolean hasFirstAd = false;
    /**
     * Ads accepted for delivery; its size drives pendingCount and the maxCount stop condition in
     * loadNext.
     */
    public List loadedAds = new ArrayList<>();
    /**
     * One ReportItem per tried GDT, TT, BD or KS handler, matched later by statusCode (the
     * platform ordinal) to count loaded and passed ads.
     */
    public List<ReportItem> statsList = new ArrayList<>();
    /**
     * Ads from the latest platform answer waiting for the report check; onSuccess pairs them by
     * index with the returned flags and then clears the list.
     */
    public List pendingAds = new ArrayList<>();
    /**
     * Accumulates the code and message of each failed answer; finishWithoutAd and loadNextBatch
     * pass it to endFlow when nothing was loaded.
     */
    public String errorMessage = "";
    /**
     * These three lists run in parallel over platformOrder and are built in startFlow;
     * platformPlacementIds gets an entry only when placeIdMap has the platform, so it can be
     * shorter than the other two.
     */
    public List<String> orderedPlatformNames = new ArrayList<>();
    public List<String> platformPlacementIds = new ArrayList<>();
    public List<String> platformTypeIds = new ArrayList<>();
    /**
     * Number of handlers in the latest loadNextBatch launch, compared in recordFailure with
     * extraCount, the number of answers after the opening one.
     */
    public int batchSize = 0;
    public int extraCount = 0;
    /**
     * Union id, name and ordinal of ads whose answers arrived after the timer fired in priority
     * mode, filled by recordFailure.
     */
    public List<String> rejectedUnionIds = new ArrayList<>();
    public List<String> rejectedPlatformNames = new ArrayList<>();
    public List<String> rejectedPlatformTypes = new ArrayList<>();
    /**
     * Ad lists from answers after the opening one; in funnel mode loadNext stops once its size
     * equals the remaining impression count.
     */
    public List impressionBatches = new ArrayList<>();
    /**
     * Placement flag from AdConfig; false makes startFlow end the flow before the timer starts.
     */
    public boolean flowSwitch = true;
    /**
     * Every non-null ad list received in onResult before the timer fired, including ones later
     * rejected.
     */
    public List collectedAds = new ArrayList<>();
    /**
     * ABReportData sent for the report check, appended per batch; onSuccess and onError2 build one
     * response record per entry, pairing flag i with entry i.
     */
    public List<ABReportData> responses = new ArrayList<>();
    /**
     * Sequence number of processInfo events, post-incremented at each append, so numbers rise by
     * one per event across the flow.
     */
    public int eventIndex = 1;
    /**
     * Concatenation of every requestId passed through loadAd, written into the end event of
     * processInfo.
     */
    public String requestTrace = "";
    public String flowUniqueId = "";
    /**
     * Adapter handed to platform loaders; both callbacks funnel into onResult, onError with a null
     * list and success false, onSuccess with error code 0 and an empty message.
     */
    public ListAdLoadListener callbackListener = new ListAdLoadListener() {
        @Override
        public void onError(int resultCode, String resultMessage, RequestInfo adRequest) {
            onResult(null, resultCode, resultMessage, false, adRequest);
        }

        @Override
        public void onSuccess(List adBeans, RequestInfo adRequest) {
            onResult(adBeans, 0, "", true, adRequest);
        }
    };

    /**
     * Starts one platform request: it records a request item, tags the shared RequestInfo with the
     * platform and its union placement id, appends events to processInfo, then either skips the
     * handler as filtered or calls the subclass's loadAdFromPlatform. A platform is filtered only
     * when its fakerMap flag is true and the request's faker result for its ordinal is true; a
     * filtered handler is replaced by the next one from the impression or request queue by calling
     * this method again. platformInfo must be an AppInfo, since it is cast without a check.
     */
    public final void loadAd(AdHandler platformInfo, int pendingCount, AdParams params, RequestInfo request) {
        AppInfo appInfo = (AppInfo) platformInfo;
        unionAppId = appInfo.getAppId();
        AdUnionRequest.AdUnionItem adUnionItem = new AdUnionRequest.AdUnionItem();
        adUnionItem.setStartTime("" + System.currentTimeMillis());
        adUnionItem.setPlatformType("" + appInfo.getPlatform().getPlatformType());
        adUnionItem.setUnionAppId(appInfo.getAppId());
        // Marks whether the flow timer had already fired when this request was made.
        adUnionItem.setTimeout(cancelled);
        adUnionItem.setAd_count(pendingCount);
        boolean currentShouldFilter = false;
        // Each branch picks the node type and placement id: the BELLALOR branch uses the placement
        // id of params itself, the others the per-platform id from getPlatformPlacementIds; a
        // platform matching no branch leaves the request and requestId unchanged.
        if (appInfo.getPlatform().equals(PlatformType.BELLALOR)) {
            adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeABRequest.getNodeType());
            adUnionItem.setUnionPlacementId(params.getPlacementId());
            request.setPlatform(AdPlatform.kABPlatform);
            request.setUnionPlacementId(params.getPlacementId());
            requestId = StringDecoder2.decode(new byte[]{}, "");
            unionPlacementId = params.getPlacementId();
            // ecpm here holds the AB timeout in seconds as text, e.g. an AB timeout of 2500 ms
            // gives 2.5 followed by decoded text; it is only appended to processInfo.
            ecpm = params.getAbTimeout() / 1000.0 + StringDecoder2.decode(new byte[]{}, "");
        } else if (appInfo.getPlatform().equals(PlatformType.GDT)) {
            adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeGDTRequest.getNodeType());
            adUnionItem.setUnionPlacementId(params.getPlatformPlacementIds().get(AdPlatform.kGDTPlatform));
            request.setPlatform(AdPlatform.kGDTPlatform);
            request.setUnionPlacementId(params.getPlatformPlacementIds().get(AdPlatform.kGDTPlatform));
            requestId = StringDecoder2.decode(new byte[]{}, "");
            unionPlacementId = params.getPlatformPlacementIds().get(AdPlatform.kGDTPlatform);
            ecpm = "";
            // Platform timeouts are written into ecpm only for splash ads with a positive timeout;
            // otherwise ecpm stays empty and processInfo gets the alternative decoded text below.
            if (adType == AdType.SPLASH_AD.getAdType() && params.getGdtTimeout() > 0) {
                ecpm = params.getGdtTimeout() / 1000.0 + StringDecoder2.decode(new byte[]{}, "");
            }
        } else if (appInfo.getPlatform().equals(PlatformType.TT)) {
            adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeTTRequest.getNodeType());
            adUnionItem.setUnionPlacementId(params.getPlatformPlacementIds().get(AdPlatform.kTTPlatform));
            request.setPlatform(AdPlatform.kTTPlatform);
            request.setUnionPlacementId(params.getPlatformPlacementIds().get(AdPlatform.kTTPlatform));
            requestId = StringDecoder2.decode(new byte[]{}, "");
            unionPlacementId = params.getPlatformPlacementIds().get(AdPlatform.kTTPlatform);
            ecpm = "";
            if (adType == AdType.SPLASH_AD.getAdType() && params.getTtTimeout() > 0) {
                ecpm = params.getTtTimeout() / 1000.0 + StringDecoder2.decode(new byte[]{}, "");
            }
        } else if (appInfo.getPlatform().equals(PlatformType.BD)) {
            adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeBaiduRequest.getNodeType());
            adUnionItem.setUnionPlacementId(params.getPlatformPlacementIds().get(AdPlatform.kBDPlatform));
            request.setPlatform(AdPlatform.kBDPlatform);
            request.setUnionPlacementId(params.getPlatformPlacementIds().get(AdPlatform.kBDPlatform));
            requestId = StringDecoder2.decode(new byte[]{}, "");
            unionPlacementId = params.getPlatformPlacementIds().get(AdPlatform.kBDPlatform);
            ecpm = "";
            if (adType == AdType.SPLASH_AD.getAdType() && params.getBdTimeout() > 0) {
                ecpm = params.getBdTimeout() / 1000.0 + StringDecoder2.decode(new byte[]{}, "");
            }
        } else if (appInfo.getPlatform().equals(PlatformType.KS)) {
            adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeKSRequest.getNodeType());
            adUnionItem.setUnionPlacementId(params.getPlatformPlacementIds().get(AdPlatform.kKSPlatform));
            request.setPlatform(AdPlatform.kKSPlatform);
            request.setUnionPlacementId(params.getPlatformPlacementIds().get(AdPlatform.kKSPlatform));
            requestId = StringDecoder2.decode(new byte[]{}, "");
            unionPlacementId = params.getPlatformPlacementIds().get(AdPlatform.kKSPlatform);
            ecpm = "";
            if (adType == AdType.SPLASH_AD.getAdType() && params.getKsTimeout() > 0) {
                ecpm = params.getKsTimeout() / 1000.0 + StringDecoder2.decode(new byte[]{}, "");
            }
        }
        // requestTrace grows by one requestId per loadAd call and is later written into the end
        // event.
        if (StringUtils.isBlank(requestTrace)) {
            requestTrace = requestId + StringDecoder2.decode(new byte[]{}, "");
        } else {
            requestTrace = requestTrace + requestId + StringDecoder2.decode(new byte[]{}, "");
        }
        unionRequest.setAbAdUnionReqData(adUnionItem);
        request.setUnionReportRequest(unionRequest);
        requestTime = System.currentTimeMillis();
        // The deviceId field receives the value returned by AdSdk.getSdkVersion for the context;
        // without a context it keeps its previous value.
        if (params.getContext() != null) {
            deviceId = AdSdk.getSdkVersion(params.getContext());
        }
        // The header with flow id, deviceId and requested count is written once per flow, on the
        // first loadAd while processInfo is still blank.
        if (StringUtils.isBlank(processInfo)) {
            flowUniqueId = request.getFlowUniqueId();
            processInfo = StringDecoder2.decode(new byte[]{}, "") + flowUniqueId + StringDecoder2.decode(new byte[]{}, "") + deviceId + StringDecoder2.decode(new byte[]{}, "") + pendingCount + "\n";
        }
        processInfo = processInfo + eventIndex++ + StringDecoder2.decode(new byte[]{}, "") + requestId + StringDecoder2.decode(new byte[]{}, "") + unionAppId + StringDecoder2.decode(new byte[]{}, "") + unionPlacementId + StringDecoder2.decode(new byte[]{}, "") + requestTime;
        if (!StringUtils.isBlank(ecpm)) {
            processInfo = processInfo + StringDecoder2.decode(new byte[]{}, "") + ecpm + StringDecoder2.decode(new byte[]{}, "");
        } else {
            processInfo = processInfo + StringDecoder2.decode(new byte[]{}, "");
        }
        // is_fake and filter_result start from a default decoded value and are overwritten below
        // when a check matches.
        adUnionItem.setIs_fake(StringDecoder2.decode(new byte[]{}, ""));
        boolean currentFilterEnabled = false;
        // Scans every faker result whose platform_type equals this platform's ordinal; the last
        // matching entry decides currentFilterEnabled, while any matching true entry marks
        // is_fake.
        if (request != null && request.getFakerResult() != null) {
            for (int i = 0; i < request.getFakerResult().size(); i++) {
                if (((AdFilterResult) request.getFakerResult().get(i)).getPlatform_type().equals("" + request.getPlatform().ordinal())) {
                    currentFilterEnabled = ((AdFilterResult) request.getFakerResult().get(i)).isResult();
                    if (currentFilterEnabled) {
                        adUnionItem.setIs_fake(StringDecoder2.decode(new byte[]{}, ""));
                    }
                }
            }
        }
        adUnionItem.setFilter_result(StringDecoder2.decode(new byte[]{}, ""));
        eventTime = System.currentTimeMillis();
        // Ordinal 0 skips the faker check here, so loadAd never filters it and does not call
        // setFiltered for it.
        if (request.getPlatform().ordinal() != 0) {
            boolean currentFaker;
            // A null fakerMap or a missing entry leaves currentFaker false, so filtering needs
            // both the channel's faker flag and a true faker result.
            if (fakerMap != null && request != null && fakerMap.get("" + request.getPlatform().ordinal()) != null) {
                currentFaker = (Boolean) fakerMap.get("" + request.getPlatform().ordinal());
                if (currentFaker && currentFilterEnabled) {
                    adUnionItem.setFilter_result(StringDecoder2.decode(new byte[]{}, ""));
                    currentShouldFilter = true;
                }
            } else {
                currentFaker = false;
            }
            request.setFiltered(currentShouldFilter);
            if (currentShouldFilter) {
                processInfo = processInfo + eventIndex++ + StringDecoder2.decode(new byte[]{}, "") + requestId + StringDecoder2.decode(new byte[]{}, "") + currentFaker + StringDecoder2.decode(new byte[]{}, "") + currentFilterEnabled + StringDecoder2.decode(new byte[]{}, "") + currentShouldFilter + StringDecoder2.decode(new byte[]{}, "") + eventTime + StringDecoder2.decode(new byte[]{}, "") + (eventTime - requestTime) + StringDecoder2.decode(new byte[]{}, "");
            } else {
                processInfo = processInfo + eventIndex++ + StringDecoder2.decode(new byte[]{}, "") + requestId + StringDecoder2.decode(new byte[]{}, "") + currentFaker + StringDecoder2.decode(new byte[]{}, "") + currentFilterEnabled + StringDecoder2.decode(new byte[]{}, "") + currentShouldFilter + StringDecoder2.decode(new byte[]{}, "");
            }
        }
        if (currentShouldFilter) {
            // A filtered platform is skipped and the next one in its queue is tried
            Deque<AdHandler> queue = request.getFrequencyResult() != null && request.getFrequencyResult().isImpression_flag() ? impressionQueue : requestQueue;
            // With no handler left the flow ends with the no-platform code after stopping the
            // timer; otherwise the recursive call keeps pendingCount and the request and uses the
            // adParams field.
            if (queue == null || queue.size() <= 0) {
                cancelTimer();
                endFlow(AppConstants.CODE_NO_PLATFORM, getAdTypeName() + AppConstants.MSG_NO_PLATFORM, unionRequest);
                return;
            }
            loadAd(queue.removeFirst(), pendingCount, adParams, request);
        } else {
            // Unfiltered handlers go to the subclass, whose answer is expected to reach onResult
            // through callbackListener.
            loadAdFromPlatform(platformInfo, pendingCount, params, request);
        }
    }

    /**
     * Returns the head of requestQueue without removing it, or null when the queue is empty;
     * loadNextBatch uses the null to tell that every handler was launched.
     */
    public final AdHandler peekRequest() {
        if (requestQueue.isEmpty()) {
            return null;
        }
        return requestQueue.getFirst();
    }

    /**
     * Stops the flow timer; does nothing while timeoutTimer is still null.
     */
    public final void cancelTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.stop();
        }
    }

    /**
     * Returns the platform ordinal of an ad that is an AdPlatformInfo, or -1 otherwise; -1 never
     * equals a ReportItem statusCode, which createAdStat always sets from an AdPlatform ordinal.
     */
    public final int getPlatformOrdinal(Object bean) {
        if (bean instanceof AdPlatformInfo) {
            return ((AdPlatformInfo) bean).getPlatform().ordinal();
        }
        return -1;
    }

    /**
     * Handles a failed report call from AdApi. Flag 121 is only logged; for flag 112 every entry
     * in responses gets a response record with canShow false plus the error code and message, and
     * then the flow either ends or moves on to the next handler.
     */
    @Override
    public void onError2(int requestCode, String errorMsg, int requestTypeFlag, Object responseData, Exception exception) {
        if (requestTypeFlag == 121) {
            Logger.log(StringDecoder2.decode(new byte[]{}, ""), true);
        } else if (requestTypeFlag == 112) {
            RequestInfo adRequest = null;
            // The request arrives as responseData; any other object leaves adRequest null, which
            // loadNext reads as having no impression flag.
            if (responseData instanceof RequestInfo) {
                adRequest = (RequestInfo) responseData;
            }

            Logger.warn(getLogTag(), StringDecoder2.decode(new byte[]{}, "") + getAdTypeName() + StringDecoder2.decode(new byte[]{}, ""), false);

            // Builds one record per entry in responses, which holds every batch sent so far in
            // this flow.
            for (int i = 0; i < responses.size(); i++) {
                AdUnionRequest.AdUnionItem adUnionItem = new AdUnionRequest.AdUnionItem();
                adUnionItem.setUnionAppId(responses.get(i).getUnion_app_id());
                adUnionItem.setUnionPlacementId(responses.get(i).getUnion_place_id());
                adUnionItem.setPlatformType(responses.get(i).getPlatform_type());
                Logger.log(StringDecoder2.decode(new byte[]{}, "") + responses.get(i).getPlatform_type(), true);
                Logger.log(StringDecoder2.decode(new byte[]{}, "") + PlatformType.KS.getPlatformType(), true);

                // platform_type is parsed as an integer, so a non-numeric value throws
                // NumberFormatException; a type matching none of the four platforms leaves the
                // node type unset.
                if (Integer.parseInt(responses.get(i).getPlatform_type()) == PlatformType.GDT.getPlatformType()) {
                    adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeGDTReportResponse.getNodeType());
                } else if (Integer.parseInt(responses.get(i).getPlatform_type()) == PlatformType.TT.getPlatformType()) {
                    adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeTTReportResponse.getNodeType());
                } else if (Integer.parseInt(responses.get(i).getPlatform_type()) == PlatformType.BD.getPlatformType()) {
                    adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeBaiduReportResponse.getNodeType());
                } else if (Integer.parseInt(responses.get(i).getPlatform_type()) == PlatformType.KS.getPlatformType()) {
                    Logger.log(StringDecoder2.decode(new byte[]{}, "") + PlatformType.KS.getPlatformType(), true);
                    adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeKSReportResponse.getNodeType());
                }

                adUnionItem.setCanShow(false);
                adUnionItem.setGetAd(true);
                adUnionItem.setEndTime("" + System.currentTimeMillis());
                adUnionItem.setTimeout(cancelled);
                adUnionItem.setErrorStr(errorMsg);
                adUnionItem.setErrorCode(requestCode);
                unionRequest.setAbAdUnionReqData(adUnionItem);
            }

            // A missing switch entry counts as on; loadRequest comes from the latest onResult
            // call.
            boolean currentFilterEnabled = platformSwitches.get("" + loadRequest.getPlatform().ordinal()) != null
                    ? ((Boolean) platformSwitches.get("" + loadRequest.getPlatform().ordinal())).booleanValue()
                    : true;

            // With both filters off and the switch on, onResult already accepted these ads and
            // called loadNext before sending the batch, so returning here keeps the flow from
            // advancing twice.
            if (!filterEnabled && !reportFilterEnabled && currentFilterEnabled) {
                return;
            }

            // In priority mode a failed check ends the flow with the report-failed code when a
            // listener is set; otherwise the pending ads are dropped and the next handler is
            // tried.
            if (priorityMode) {
                if (adListener != null) {
                    endFlow(AppConstants.CODE_REPORT_FAILED, AppConstants.MSG_REPORT_FAILED, unionRequest);
                }
            } else {
                if (cancelled) {
                    logReport(unionRequest);
                }
                pendingAds.clear();
                loadNext(requestCode, errorMsg, adRequest);
            }
        }
    }

    /**
     * Exposes the adapter that platform loaders call so their results reach onResult.
     */
    public ListAdLoadListener getCallbackListener() {
        return callbackListener;
    }

    /**
     * Builds a stats record for a GDT, TT, BD or KS AppInfo handler and returns null for any other
     * handler, so only those four platforms appear in statsList. statusCode holds the platform
     * ordinal that later lookups match against; costTime receives adType and retryCount the
     * current pendingCount.
     */
    public final ReportItem createAdStat(AdHandler platformInfo) {
        ReportItem reportItem = null;

        if (platformInfo instanceof AppInfo && ((AppInfo) platformInfo).getPlatform() == PlatformType.GDT) {
            reportItem = new ReportItem();
            reportItem.eventName = AdManager.getInstance().getGdtAppId();
            reportItem.eventValue = placeIdMap.get(AdPlatform.kGDTPlatform);
            reportItem.statusCode = AdPlatform.kGDTPlatform.ordinal();
        } else if (platformInfo instanceof AppInfo && ((AppInfo) platformInfo).getPlatform() == PlatformType.TT) {
            reportItem = new ReportItem();
            reportItem.eventName = AdManager.getInstance().getTtAppId();
            reportItem.eventValue = placeIdMap.get(AdPlatform.kTTPlatform);
            reportItem.statusCode = AdPlatform.kTTPlatform.ordinal();
        } else if (platformInfo instanceof AppInfo && ((AppInfo) platformInfo).getPlatform() == PlatformType.BD) {
            reportItem = new ReportItem();
            reportItem.eventName = AdManager.getInstance().getBdAppId();
            reportItem.eventValue = placeIdMap.get(AdPlatform.kBDPlatform);
            reportItem.statusCode = AdPlatform.kBDPlatform.ordinal();
        } else if (platformInfo instanceof AppInfo && ((AppInfo) platformInfo).getPlatform() == PlatformType.KS) {
            reportItem = new ReportItem();
            reportItem.eventName = AdManager.getInstance().getKsAppId();
            reportItem.eventValue = placeIdMap.get(AdPlatform.kKSPlatform);
            reportItem.statusCode = AdPlatform.kKSPlatform.ordinal();
        }

        if (reportItem != null) {
            reportItem.costTime = adType;
            reportItem.retryCount = pendingCount;
        }

        return reportItem;
    }

    @Override
    public void onSuccess(int requestCode, Object responseData, String message, Object extraData) {
        if (requestCode == 121) {
            Logger.log(StringDecoder2.decode(new byte[]{}, ""), true);
        } else if (requestCode == 112) {
            RequestInfo adRequest = extraData instanceof RequestInfo ? (RequestInfo) extraData : null;

            Logger.warn(getLogTag(), StringDecoder2.decode(new byte[]{}, "") + getAdTypeName() + StringDecoder2.decode(new byte[]{}, "") + responseData.toString(), true);

            if (priorityMode) {
                // One flag per reported ad: whether it may be shown
                List<Boolean> boolList = (List<Boolean>) new Gson().fromJson(responseData.toString(), new TypeToken<List<Boolean>>() {
                }.getType());

                // The counting block only logs totals; an exception inside it is logged and does
                // not stop the selection below.
                try {
                    int count2 = boolList.size();
                    int totalCheck = 0;
                    for (Boolean b : boolList) {
                        if (b != null && b) {
                            totalCheck++;
                        }
                    }
                    Logger.log(StringDecoder2.decode(new byte[]{}, "") + count2 + StringDecoder2.decode(new byte[]{}, "") + totalCheck, false);
                } catch (Exception e) {
                    Logger.log(Log.getStackTraceString(e), false);
                }

                List filterAds = new ArrayList<>();
                // The opening answer's first ad bypasses the check and leads the delivered list,
                // so it is taken off loadedAds before flags are paired by index with the remaining
                // ads.
                if (hasFirstAd) {
                    filterAds.add(loadedAds.get(0));
                    loadedAds.remove(0);
                }

                List passedAds = new ArrayList<>();
                // Flags pair by index with loadedAds; flags or ads beyond the shorter list are
                // ignored.
                for (int j = 0; j < loadedAds.size() && j < boolList.size(); j++) {
                    if (boolList.get(j)) {
                        passedAds.add(loadedAds.get(j));
                    }
                }

                // Passed ads are taken in platformOrder until maxCount is reached, and an ad whose
                // platform is not in platformOrder is never picked. Example: maxCount 2, kept
                // first ad A, passed ads [G from GDT, T from TT] and order [TT, GDT] give [A, T].
                for (int j = 0; j < platformOrder.size() && filterAds.size() < maxCount; j++) {
                    for (int k = 0; k < passedAds.size(); k++) {
                        if (getPlatformOrdinal(passedAds.get(k)) == platformOrder.get(j).intValue()) {
                            if (filterAds.size() >= maxCount) {
                                break;
                            }
                            filterAds.add(passedAds.get(k));
                        }
                    }
                }

                // Each passed ad increments the sequence of the first statsList record for its
                // platform.
                for (int j = 0; j < passedAds.size(); j++) {
                    int platformTag = getPlatformOrdinal(passedAds.get(j));
                    for (ReportItem reportItem : statsList) {
                        if (reportItem.statusCode == platformTag) {
                            reportItem.sequence++;
                            break;
                        }
                    }
                }

                // Stats are reported before the decision below, so they go out whether the flow
                // ends or delivers.
                StatsReporter.reportEvents(placementId, statsList, adRequest);

                // finish2 becomes true when any flag passed; with none passed and no opening ad
                // the flow ends as all-filtered.
                boolean finish2 = false;
                Iterator iterator = boolList.iterator();
                while (iterator.hasNext()) {
                    Boolean passed = (Boolean) iterator.next();
                    if (passed != null && passed) {
                        finish2 = true;
                        break;
                    }
                }

                if (!finish2 && !hasFirstAd) {
                    errorMessage = StringDecoder2.decode(new byte[]{}, "");
                    endFlow(AppConstants.CODE_ALL_FILTERED, AppConstants.MSG_ALL_FILTERED, unionRequest);
                    return;
                }

                // Otherwise filterAds is delivered, which holds only the opening ad when every
                // flag was false.
                deliverAds(filterAds);
                return;
            }

            List<Boolean> resultList = (List<Boolean>) new Gson().fromJson(responseData.toString(), new TypeToken<List<Boolean>>() {
            }.getType());
            // Response records are written only when responses holds at least as many entries as
            // there are flags; record i uses flag i and responses entry i.
            if (resultList != null && resultList.size() > 0 && responses.size() >= resultList.size()) {
                for (int i = 0; i < resultList.size(); i++) {
                    Boolean canShow = resultList.get(i);

                    AdUnionRequest.AdUnionItem adUnionItem = new AdUnionRequest.AdUnionItem();
                    adUnionItem.setUnionAppId(responses.get(i).getUnion_app_id());
                    adUnionItem.setUnionPlacementId(responses.get(i).getUnion_place_id());
                    adUnionItem.setPlatformType(responses.get(i).getPlatform_type());
                    adUnionItem.setAd_count(1);

                    if (Integer.parseInt(responses.get(i).getPlatform_type()) == PlatformType.GDT.getPlatformType()) {
                        adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeGDTReportResponse.getNodeType());
                        requestId = StringDecoder2.decode(new byte[]{}, "");
                    } else if (Integer.parseInt(responses.get(i).getPlatform_type()) == PlatformType.TT.getPlatformType()) {
                        adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeTTReportResponse.getNodeType());
                        requestId = StringDecoder2.decode(new byte[]{}, "");
                    } else if (Integer.parseInt(responses.get(i).getPlatform_type()) == PlatformType.BD.getPlatformType()) {
                        adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeBaiduReportResponse.getNodeType());
                        requestId = StringDecoder2.decode(new byte[]{}, "");
                    } else if (Integer.parseInt(responses.get(i).getPlatform_type()) == PlatformType.KS.getPlatformType()) {
                        adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeKSReportResponse.getNodeType());
                        requestId = StringDecoder2.decode(new byte[]{}, "");
                    }

                    adUnionItem.setGetAd(true);
                    adUnionItem.setCanShow(canShow);
                    adUnionItem.setEndTime("" + System.currentTimeMillis());
                    adUnionItem.setTimeout(cancelled);
                    unionRequest.setAbAdUnionReqData(adUnionItem);
                    eventTime = System.currentTimeMillis();
                    String canShowText = canShow.booleanValue() ? StringDecoder2.decode(new byte[]{}, "") : StringDecoder2.decode(new byte[]{}, "");
                    processInfo = processInfo + eventIndex++ + StringDecoder2.decode(new byte[]{}, "") + requestId + StringDecoder2.decode(new byte[]{}, "") + canShowText + StringDecoder2.decode(new byte[]{}, "") + eventTime + StringDecoder2.decode(new byte[]{}, "") + (eventTime - requestTime) + StringDecoder2.decode(new byte[]{}, "");
                }
            }

            // Same switch rule as in onError2: with filters off and the switch on, onResult has
            // already advanced the flow.
            boolean currentFilterEnabled = platformSwitches.get("" + loadRequest.getPlatform().ordinal()) != null
                    ? ((Boolean) platformSwitches.get("" + loadRequest.getPlatform().ordinal())).booleanValue()
                    : true;

            if (!filterEnabled && !reportFilterEnabled && currentFilterEnabled) {
                return;
            }

            // Flag i keeps pendingAds entry i and flags beyond pendingAds are ignored; e.g. flags
            // [true,false,true] with pendingAds [x,y] add only x.
            if (resultList != null && resultList.size() > 0) {
                for (int i = 0; i < resultList.size(); i++) {
                    if (resultList.get(i) && i <= pendingAds.size() - 1) {
                        loadedAds.add(pendingAds.get(i));
                    }
                }
            }

            // Only the first flag feeds noFillCount, so a batch counts as no-fill when its first
            // ad was rejected.
            if (resultList != null && resultList.size() > 0) {
                Boolean first = resultList.get(0);
                if (first != null && !first) {
                    noFillCount++;
                }
            }

            // The stats record for the first pending ad's platform gains one sequence step per
            // true flag.
            if (pendingAds.size() > 0) {
                int platformOrdinal = getPlatformOrdinal(pendingAds.get(0));
                for (ReportItem reportItem : statsList) {
                    if (reportItem.statusCode == platformOrdinal) {
                        for (Boolean passed : resultList) {
                            if (passed != null && passed) {
                                reportItem.sequence++;
                            }
                        }
                        break;
                    }
                }
            }

            pendingAds.clear();
            // Example: maxCount 3 with two ads loaded leaves pendingCount 1 for the next handler.
            pendingCount = maxCount - loadedAds.size();
            Logger.log(StringDecoder2.decode(new byte[]{}, "") + pendingCount, true);
            Logger.log(StringDecoder2.decode(new byte[]{}, "") + loadedAds.size(), true);
            // After the timer fired the records are still logged; loadNext then returns at once
            // because cancelled is set.
            if (cancelled) {
                logReport(unionRequest);
            }

            loadNext(AppConstants.CODE_DEFAULT, AppConstants.MSG_DEFAULT, adRequest);
        }
    }

    /**
     * Converts each ad through the subclass's convertAd, keeping list order and dropping null
     * results, so the result can be shorter than beans.
     */
    public List<ABReportData> convertAds(List beans, Map<AdPlatform, String> platformIdMap, String placementId) {
        List<ABReportData> data = new ArrayList<>();

        for (int i = 0; i < beans.size(); i++) {
            ABReportData dataBean = convertAd(beans.get(i), platformIdMap, placementId);
            if (dataBean != null) {
                data.add(dataBean);
            }
        }

        return data;
    }

    /**
     * Ends the flow with an error: appends a final event to processInfo, starting it if null, adds
     * an end record with ad_count 0 and the given code, reports the records through logReport and
     * calls adListener.onError. It does not stop the timer itself, and adListener must be
     * non-null, which startFlow enforces.
     */
    public final void endFlow(int code, String message, AdUnionRequest aibUnionReportRequest) {
        eventTime = System.currentTimeMillis();
        int index = eventIndex++;
        if (processInfo != null) {
            // The total timeout is logged in seconds, e.g. 2500 ms becomes 2.5, followed by the
            // elapsed time since flowStartTime.
            processInfo = processInfo + index + StringDecoder2.decode(new byte[]{}, "") + code + StringDecoder2.decode(new byte[]{}, "") + message + StringDecoder2.decode(new byte[]{}, "") + requestTrace + StringDecoder2.decode(new byte[]{}, "") + eventTime + StringDecoder2.decode(new byte[]{}, "") + totalTimeoutMs / 1000.0 + StringDecoder2.decode(new byte[]{}, "") + (eventTime - flowStartTime) + StringDecoder2.decode(new byte[]{}, "");
        } else {
            processInfo = index + StringDecoder2.decode(new byte[]{}, "") + code + StringDecoder2.decode(new byte[]{}, "") + message + StringDecoder2.decode(new byte[]{}, "") + requestTrace + StringDecoder2.decode(new byte[]{}, "") + eventTime + StringDecoder2.decode(new byte[]{}, "") + totalTimeoutMs / 1000.0 + StringDecoder2.decode(new byte[]{}, "") + (eventTime - flowStartTime) + StringDecoder2.decode(new byte[]{}, "");
        }

        AdUnionRequest.AdUnionItem adUnionItem = new AdUnionRequest.AdUnionItem();
        adUnionItem.setStartTime(startTime);
        adUnionItem.setEndTime("" + System.currentTimeMillis());
        adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeEnd.getNodeType());
        adUnionItem.setErrorCode(code);
        adUnionItem.setErrorStr(message);
        adUnionItem.setGetAd(false);
        adUnionItem.setTimeout(cancelled);
        adUnionItem.setCanShow(false);
        adUnionItem.setAd_count(0);
        adUnionItem.setProcess_info(processInfo);
        aibUnionReportRequest.setAbAdUnionReqData(adUnionItem);
        logReport(aibUnionReportRequest);
        AdProcessInfo adProcessInfo = new AdProcessInfo();
        adProcessInfo.setAdProcessInfo(processInfo);
        adListener.onError(code, message, adProcessInfo);
        Logger.verbose(StringDecoder2.decode(new byte[]{}, "") + processInfo, false);
    }

    /**
     * Chooses what happens after an answer: while fewer than maxCount ads are loaded and the
     * active queue has handlers, it starts the next one; otherwise finishWithoutAd delivers or
     * ends. The active queue is impressionQueue when the request's frequency result has the
     * impression flag and requestQueue otherwise. After the timer fired it returns without doing
     * anything.
     */
    public final void loadNext(int code, String message, RequestInfo aibRequestReportRequest) {
        if (cancelled) {
            return;
        }
        boolean impressionFlag;
        if (aibRequestReportRequest != null && aibRequestReportRequest.getFrequencyResult() != null) {
            impressionFlag = aibRequestReportRequest.getFrequencyResult().isImpression_flag();
        } else {
            impressionFlag = false;
        }
        boolean isEmpty = impressionFlag ? impressionQueue.isEmpty() : requestQueue.isEmpty();

        if (loadedAds.size() < maxCount && !isEmpty) {
            if (impressionFlag) {
                if (impressionQueue.size() > 0) {
                    // In funnel mode the count asked from the next platform is capped by the
                    // remaining impression count and by the platform's own frequency entry;
                    // without funnel mode the impression path stops and delivers what is loaded.
                    boolean hasImpressionLimit = aibRequestReportRequest.isFunnel();
                    String adClasses = "";
                    if (hasImpressionLimit) {
                        int remainCount = aibRequestReportRequest.getFrequencyResult().getTotal_remain_impression_count();
                        // Once the number of answered batches equals a positive remaining
                        // impression count, no more platforms are tried.
                        if (remainCount > 0 && remainCount == impressionBatches.size()) {
                            cancelTimer();
                            if (loadedAds.size() > 0) {
                                aibRequestReportRequest.setTrace(aibRequestReportRequest.getTrace() + StringDecoder2.decode(new byte[]{}, "") + loadedAds.size());
                                deliverAds(loadedAds);
                            } else {
                                endFlow(AppConstants.CODE_IMPRESSION_EXHAUSTED, AppConstants.MSG_IMPRESSION_EXHAUSTED, unionRequest);
                                Logger.warn(getLogTag(), StringDecoder2.decode(new byte[]{}, ""), true);
                            }
                            return;
                        }

                        // The handler is removed and recorded in statsList before the
                        // zero-remaining check, so it counts in stats even when it is not loaded.
                        AdHandler platformTypeWeight = impressionQueue.removeFirst();
                        ReportItem reportItem = createAdStat(platformTypeWeight);
                        if (reportItem != null) {
                            statsList.add(reportItem);
                        }

                        if (remainCount == 0) {
                            cancelTimer();
                            if (loadedAds.size() > 0) {
                                for (int i = 0; i < loadedAds.size(); i++) {
                                    adClasses = adClasses + String.valueOf(loadedAds.get(i).getClass()) + "\t";
                                }
                                aibRequestReportRequest.setTrace(aibRequestReportRequest.getTrace() + StringDecoder2.decode(new byte[]{}, "") + loadedAds.size() + StringDecoder2.decode(new byte[]{}, "") + adClasses);
                                deliverAds(loadedAds);
                            } else {
                                aibRequestReportRequest.setTrace("" + aibRequestReportRequest.getTrace());
                                endFlow(AppConstants.CODE_IMPRESSION_EXHAUSTED, AppConstants.MSG_IMPRESSION_EXHAUSTED, unionRequest);
                                Logger.warn(getLogTag(), StringDecoder2.decode(new byte[]{}, ""), true);
                            }
                            return;
                        }

                        // The platform's impression count is looked up in each platform-frequency
                        // map by platform type; when several maps hold the type the last match
                        // wins, and a type found nowhere leaves 0.
                        int platformType = ((AppInfo) platformTypeWeight).getPlatform().getPlatformType();
                        int impressionCount = 0;
                        for (int i = 0; i < aibRequestReportRequest.getPlatformFrequency().size(); i++) {
                            for (Map.Entry entry : (Set<Map.Entry>) ((Map) aibRequestReportRequest.getPlatformFrequency().get(i)).entrySet()) {
                                if (platformType == ((Integer) entry.getKey()).intValue()) {
                                    impressionCount = (Integer) entry.getValue();
                                }
                            }
                        }

                        // The requested count is the smallest of pendingCount, the remaining count
                        // and, when positive, the platform's own count. Example: pendingCount 3,
                        // own count 2, remaining 5 asks for 2; pendingCount 3, own count 6,
                        // remaining 4 asks for 3; own count 0 with remaining 1 asks for 1.
                        if (impressionCount > 0) {
                            if (impressionCount <= remainCount) {
                                if (impressionCount >= pendingCount) {
                                    aibRequestReportRequest.setTrace(aibRequestReportRequest.getTrace() + StringDecoder2.decode(new byte[]{}, "") + String.valueOf(platformTypeWeight.getClass()) + StringDecoder2.decode(new byte[]{}, "") + pendingCount + StringDecoder2.decode(new byte[]{}, ""));
                                    loadAd(platformTypeWeight, pendingCount, adParams, aibRequestReportRequest);
                                } else {
                                    aibRequestReportRequest.setTrace(aibRequestReportRequest.getTrace() + StringDecoder2.decode(new byte[]{}, "") + String.valueOf(platformTypeWeight.getClass()) + StringDecoder2.decode(new byte[]{}, "") + impressionCount + StringDecoder2.decode(new byte[]{}, ""));
                                    loadAd(platformTypeWeight, impressionCount, adParams, aibRequestReportRequest);
                                }
                                Logger.verbose(getAdTypeName() + StringDecoder2.decode(new byte[]{}, ""), false);
                            } else {
                                Logger.verbose(getAdTypeName() + StringDecoder2.decode(new byte[]{}, ""), false);
                                if (remainCount >= pendingCount) {
                                    aibRequestReportRequest.setTrace(aibRequestReportRequest.getTrace() + StringDecoder2.decode(new byte[]{}, "") + String.valueOf(platformTypeWeight.getClass()) + StringDecoder2.decode(new byte[]{}, "") + pendingCount + StringDecoder2.decode(new byte[]{}, ""));
                                    loadAd(platformTypeWeight, pendingCount, adParams, aibRequestReportRequest);
                                } else {
                                    aibRequestReportRequest.setTrace(aibRequestReportRequest.getTrace() + StringDecoder2.decode(new byte[]{}, "") + String.valueOf(platformTypeWeight.getClass()) + StringDecoder2.decode(new byte[]{}, "") + remainCount + StringDecoder2.decode(new byte[]{}, ""));
                                    loadAd(platformTypeWeight, remainCount, adParams, aibRequestReportRequest);
                                }
                            }
                        } else if (remainCount >= pendingCount) {
                            aibRequestReportRequest.setTrace(aibRequestReportRequest.getTrace() + StringDecoder2.decode(new byte[]{}, "") + String.valueOf(platformTypeWeight.getClass()) + StringDecoder2.decode(new byte[]{}, "") + pendingCount + StringDecoder2.decode(new byte[]{}, ""));
                            loadAd(platformTypeWeight, pendingCount, adParams, aibRequestReportRequest);
                        } else {
                            aibRequestReportRequest.setTrace(aibRequestReportRequest.getTrace() + StringDecoder2.decode(new byte[]{}, "") + String.valueOf(platformTypeWeight.getClass()) + StringDecoder2.decode(new byte[]{}, "") + remainCount + StringDecoder2.decode(new byte[]{}, ""));
                            loadAd(platformTypeWeight, remainCount, adParams, aibRequestReportRequest);
                        }
                    } else {
                        // Without funnel mode the impression path ends here: loaded ads are
                        // delivered, or the flow ends as impression-exhausted.
                        cancelTimer();
                        if (loadedAds.size() > 0) {
                            for (int i = 0; i < loadedAds.size(); i++) {
                                adClasses = adClasses + String.valueOf(loadedAds.get(i).getClass()) + "\t";
                            }
                            aibRequestReportRequest.setTrace(aibRequestReportRequest.getTrace() + StringDecoder2.decode(new byte[]{}, "") + loadedAds.size() + StringDecoder2.decode(new byte[]{}, "") + adClasses);
                            deliverAds(loadedAds);
                        } else {
                            aibRequestReportRequest.setTrace("" + aibRequestReportRequest.getTrace());
                            endFlow(AppConstants.CODE_IMPRESSION_EXHAUSTED, AppConstants.MSG_IMPRESSION_EXHAUSTED, unionRequest);
                            Logger.warn(getLogTag(), StringDecoder2.decode(new byte[]{}, ""), true);
                        }
                    }
                }
            } else {
                // Standard path: the next handler is removed, recorded in statsList if it is one
                // of the four platforms, and loaded with the current pendingCount; the trace is
                // appended only after loadAd returns, so a synchronous answer runs before it.
                AdHandler platformInfo = requestQueue.removeFirst();
                ReportItem reportItem = createAdStat(platformInfo);
                if (reportItem != null) {
                    statsList.add(reportItem);
                }

                Logger.verbose(getAdTypeName() + StringDecoder2.decode(new byte[]{}, ""), false);
                loadAd(platformInfo, pendingCount, adParams, aibRequestReportRequest);
                aibRequestReportRequest.setTrace(aibRequestReportRequest.getTrace() + StringDecoder2.decode(new byte[]{}, ""));
            }
        } else {
            finishWithoutAd(aibRequestReportRequest);
        }
    }

    /**
     * Entry point that resets part of the per-flow state, validates the AdRequest, applies the
     * placement's server config, prepares the union report, starts the timeout timer and requests
     * ads from the first handler. Invalid input throws RuntimeException: negative adType, missing
     * context, listener, placement-id map or request queue, an empty queue, or a first handler
     * that is not a BELLALOR AppInfo. A placement id is required unless the request is
     * self-managed.
     */
    public void startFlow(AdRequest loadConfig) {
        // The opening request starts tagged as the AB platform and carries a freshly generated
        // flow id.
        RequestInfo request = new RequestInfo();
        request.setPlatform(AdPlatform.kABPlatform);
        String flowId = IdGenerator.nextId();
        request.setFlowUniqueId(flowId);
        Logger.log(StringDecoder2.decode(new byte[]{}, "") + flowId, true);
        errorMessage = "";
        noFillCount = 0;
        faker = false;
        adParams = loadConfig.getAdRequest();
        selfManaged = loadConfig.isEnabled();
        adListener = loadConfig.getListener();
        // pendingCount and maxCount both start at the requested count.
        pendingCount = maxCount = loadConfig.getCount();
        placeIdMap = adParams.getPlatformPlacementIds();
        placementId = adParams.getPlacementId();
        requestQueue = loadConfig.getQueue();
        adType = loadConfig.getAdType();
        platformOrder = loadConfig.getAdTypeIds();
        if (adType < 0) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, ""));
        }
        if (adParams.getContext() == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, ""));
        }
        if (adListener == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, ""));
        }
        if (placeIdMap == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, ""));
        }
        if (adParams == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, ""));
        }
        if (!selfManaged && placementId == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, ""));
        }
        // A self-managed flow runs with a blank placement id, so the config lookup below uses a
        // blank key.
        if (selfManaged) {
            placementId = "";
        }
        if (requestQueue == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, ""));
        }
        if (requestQueue.size() == 0) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, ""));
        }
        // The BELLALOR handler is taken off the queue here and loaded at the end of this method;
        // the queue may be replaced by FlowBuilder below, so later handlers come from whichever
        // queue is set at that point.
        AdHandler firstPlatform = requestQueue.removeFirst();
        if (firstPlatform == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, ""));
        }
        if (!(firstPlatform instanceof AppInfo) || ((AppInfo) firstPlatform).getPlatform() != PlatformType.BELLALOR) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, ""));
        }
        Map placementConfigs = AdManager.getInstance().getConfigMap();
        configMap = placementConfigs;
        if (placementConfigs != null) {
            Object placementConfig = placementConfigs.get(placementId);
            if (placementConfig != null) {
                // The config object is round-tripped through Gson JSON to turn whatever type it is
                // stored as into an AdConfig.
                String configJson = new Gson().toJson(placementConfig);
                AdConfig adConfig = new Gson().fromJson(configJson, AdConfig.class);
                if (adConfig != null) {
                    flowSwitch = adConfig.isFlow_switch();
                    faker = adConfig.isFaker();
                    if (!StringUtils.isBlank(adConfig.getTotal_time_out_sd())) {
                        // Config timeouts are seconds as text, e.g. "3" gives 3000 ms; a
                        // non-numeric value throws NumberFormatException.
                        totalTimeoutMs = (int) (Double.parseDouble(adConfig.getTotal_time_out_sd()) * 1000.0);
                    }
                    if (!StringUtils.isBlank(adConfig.getTime_out_sd())) {
                        timeoutMs = (int) (Double.parseDouble(adConfig.getTime_out_sd()) * 1000.0);
                    }
                    // Keys 1 up to AdType.values().length are mapped below to the same list of
                    // selected platforms.
                    int adTypeLimit = AdType.values().length + 1;
                    Map<Integer, List<Integer>> platformChannels = new ConcurrentHashMap<>();
                    if (adConfig.getChannels() != null) {
                        List<Integer> selectedPlatforms = new ArrayList<>();
                        LinkedHashMap reviewStatusMap = new LinkedHashMap<>();
                        fakerMap = new LinkedHashMap<>();
                        for (int i = 0; i < adConfig.getChannels().size(); i++) {
                            AdConfig.Channel channel = (AdConfig.Channel) adConfig.getChannels().get(i);
                            // Only selected channels contribute: their ordinal joins the selected
                            // list, their timeout and non-blank union placement id override the
                            // defaults, and their review status and faker flag are recorded by
                            // ordinal string.
                            if (channel.isSelect()) {
                                selectedPlatforms.add(Integer.valueOf(channel.getPlatform_type()));
                                if (channel.getPlatform_type() == AdPlatform.kGDTPlatform.ordinal()) {
                                    if (!StringUtils.isBlank(channel.getTime_out_sd())) {
                                        gdtTimeoutMs = (int) (Double.parseDouble(channel.getTime_out_sd()) * 1000.0);
                                    }
                                    gdtPlaceId = channel.getUnion_place_id();
                                    putPlaceId(placeIdMap, AdPlatform.kGDTPlatform, gdtPlaceId);
                                } else if (channel.getPlatform_type() == AdPlatform.kTTPlatform.ordinal()) {
                                    if (!StringUtils.isBlank(channel.getTime_out_sd())) {
                                        ttTimeoutMs = (int) (Double.parseDouble(channel.getTime_out_sd()) * 1000.0);
                                    }
                                    ttPlaceId = channel.getUnion_place_id();
                                    putPlaceId(placeIdMap, AdPlatform.kTTPlatform, ttPlaceId);
                                } else if (channel.getPlatform_type() == AdPlatform.kBDPlatform.ordinal()) {
                                    if (!StringUtils.isBlank(channel.getTime_out_sd())) {
                                        baiduTimeoutMs = (int) (Double.parseDouble(channel.getTime_out_sd()) * 1000.0);
                                    }
                                    baiduPlaceId = channel.getUnion_place_id();
                                    putPlaceId(placeIdMap, AdPlatform.kBDPlatform, baiduPlaceId);
                                } else if (channel.getPlatform_type() == AdPlatform.kKSPlatform.ordinal()) {
                                    if (!StringUtils.isBlank(channel.getTime_out_sd())) {
                                        ksTimeoutMs = (int) (Double.parseDouble(channel.getTime_out_sd()) * 1000.0);
                                    }
                                    ksPlaceId = channel.getUnion_place_id();
                                    putPlaceId(placeIdMap, AdPlatform.kKSPlatform, ksPlaceId);
                                }
                                reviewStatusMap.put("" + channel.getPlatform_type(), channel.isReview_status());
                                fakerMap.put("" + channel.getPlatform_type(), channel.isFaker());
                            }
                        }
                        // The review-status map becomes the config's methods, which are pushed to
                        // AdManager as the platform switches and read back as platformSwitches
                        // after this block.
                        adConfig.setMethods(reviewStatusMap);
                        adParams.setPlatformPlacementIds(placeIdMap);
                        for (int i = 1; i < adTypeLimit; i++) {
                            platformChannels.put(i, selectedPlatforms);
                        }
                    }
                    // Each AdManager setting is cleared with null before the new value is set; the
                    // request queue and platform order are then rebuilt from the updated placement
                    // ids and the placement.
                    AdManager.getInstance().setPositionPlatforms(null);
                    AdManager.getInstance().setPositionPlatforms(platformChannels);
                    AdManager.getInstance().setPlatformSwitches(null);
                    AdManager.getInstance().setPlatformSwitches(adConfig.getMethods());
                    requestQueue = FlowBuilder.buildQueue(adType, placeIdMap);
                    platformOrder = AdManager.getInstance().getPlatformsForKeyword(placementId);
                }
            }
        }
        // Read after the config block, so it holds the switches just pushed when the placement had
        // a config, and AdManager's existing ones otherwise.
        platformSwitches = AdManager.getInstance().getPlatformSwitches();
        filterEnabled = SharedPrefs.getBoolean(ReportEventKey.FILTER_SWITCH, false);
        reportFilterEnabled = SharedPrefs.getBoolean(ReportEventKey.REPORT_FILTER_SWITCH, false);
        platformNames = AdManager.getInstance().getPlatformIds();
        // For each platform in priority order a name, an ordinal string and, when present in
        // placeIdMap, a placement id are appended.
        for (Integer platform : platformOrder) {
            int platformOrdinal = platform;
            orderedPlatformNames.add(platformNames.get(Integer.valueOf(platformOrdinal)));
            for (AdPlatform adPlatform : placeIdMap.keySet()) {
                if (adPlatform.ordinal() == platformOrdinal) {
                    platformPlacementIds.add(placeIdMap.get(adPlatform));
                    break;
                }
            }
            platformTypeIds.add("" + platformOrdinal);
        }
        startTime = "" + System.currentTimeMillis();
        unionRequest = new AdUnionRequest();
        unionRequest.setAdType(adType);
        unionRequest.setPlacementId(placementId);
        // Config timeouts override adParams only when positive; the union report then copies
        // whatever values adParams ends with.
        if (totalTimeoutMs > 0) {
            adParams.setTimeout(totalTimeoutMs);
        }
        if (timeoutMs > 0) {
            adParams.setAbTimeout(timeoutMs);
        }
        if (gdtTimeoutMs > 0) {
            adParams.setGdtTimeout(gdtTimeoutMs);
        }
        if (ttTimeoutMs > 0) {
            adParams.setTtTimeout(ttTimeoutMs);
        }
        if (baiduTimeoutMs > 0) {
            adParams.setBdTimeout(baiduTimeoutMs);
        }
        if (ksTimeoutMs > 0) {
            adParams.setKsTimeout(ksTimeoutMs);
        }
        unionRequest.setTotalTimeout(adParams.getTimeout());
        unionRequest.setAbTimeout(adParams.getAbTimeout());
        unionRequest.setGdtTimeout(adParams.getGdtTimeout());
        unionRequest.setTtTimeout(adParams.getTtTimeout());
        unionRequest.setBdTimeout(adParams.getBdTimeout());
        unionRequest.setKsTimeout(adParams.getKsTimeout());
        // flowSize is the queue size after any rebuild and later decides how many handlers
        // loadNextBatch launches.
        flowSize = requestQueue.size();
        statsList.clear();
        loadedAds.clear();
        collectedAds.clear();
        readyCount = 0;
        failCount = 0;
        // The reporter is created before the flowSwitch check because endFlow goes through
        // logReport, which sends through it.
        reporter = new AdApi(this);
        // A disabled flow ends at once with the flow-closed code; no timer is started and no
        // platform is asked.
        if (!flowSwitch) {
            cancelTimer();
            endFlow(AppConstants.CODE_FLOW_CLOSED, getAdTypeName() + AppConstants.MSG_FLOW_CLOSED, unionRequest);
            return;
        }
        // On timeout the flow is marked cancelled and closed with what it has: loaded ads are
        // delivered, except that priority mode delivers only the opening ad and ends with the
        // timeout code when there was none; stats are reported with the opening request.
        timeoutTimer = new PollingTimer(getContext(), adParams.getTimeout(), new PollingTimer.PollingCallback() {
            @Override
            public void onFinished() {
                cancelled = true;
                if (loadedAds.size() > 0) {
                    if (priorityMode) {
                        if (hasFirstAd) {
                            List firstAd = new ArrayList<>();
                            firstAd.add(loadedAds.get(0));
                            deliverAds(firstAd);
                        } else {
                            endFlow(AppConstants.CODE_TIMEOUT, getAdTypeName() + AppConstants.MSG_TIMEOUT, unionRequest);
                        }
                    } else {
                        deliverAds(loadedAds);
                        Logger.warn(getLogTag(), StringDecoder2.decode(new byte[]{}, "") + getAdTypeName() + StringDecoder2.decode(new byte[]{}, "") + loadedAds.size() + StringDecoder2.decode(new byte[]{}, ""), true);
                    }
                } else {
                    endFlow(AppConstants.CODE_TIMEOUT, getAdTypeName() + AppConstants.MSG_TIMEOUT, unionRequest);
                }
                StatsReporter.reportEvents(adParams.getPlacementId(), statsList, request);
            }

            @Override
            public void onTick(int remaining) {
                Logger.debug(getLogTag(), StringDecoder2.decode(new byte[]{}, "") + getAdTypeName() + " " + remaining, true);
            }
        });
        // The timer starts and timerRunning is set before the first loadAd, so the first answer
        // reaching onResult is handled as the opening answer even when it arrives synchronously.
        timeoutTimer.start();
        timerRunning = true;
        Logger.verbose(getAdTypeName() + StringDecoder2.decode(new byte[]{}, ""), false);
        flowStartTime = System.currentTimeMillis();
        loadAd(firstPlatform, pendingCount, adParams, request);
    }

    /**
     * Sends ads for the report check: appends the batch to responses, adds one report-request
     * record per entry with a node type chosen by platform_type, logs the request in processInfo
     * and calls reportBatch on the given AdApi, which startFlow built with this loader as its
     * ResultCallback.
     */
    public void requestBatch(AdApi aibReportRequestManager, List<ABReportData> batch, RequestInfo aibRequestReportRequest) {
        responses.addAll(batch);

        for (int i = 0; i < batch.size(); i++) {
            AdUnionRequest.AdUnionItem adUnionItem = new AdUnionRequest.AdUnionItem();
            adUnionItem.setStartTime("" + System.currentTimeMillis());
            adUnionItem.setUnionAppId(batch.get(i).getUnion_app_id());
            adUnionItem.setUnionPlacementId(batch.get(i).getUnion_place_id());
            adUnionItem.setPlatformType(batch.get(i).getPlatform_type());
            adUnionItem.setGetAd(true);
            adUnionItem.setAd_count(1);
            // requestTime is reset per entry, so elapsed times logged for the check answers count
            // from the last entry's request.
            requestTime = System.currentTimeMillis();
            Logger.log(StringDecoder2.decode(new byte[]{}, "") + batch.get(i).getUnion_app_id(), true);
            if (batch.get(i) != null) {
                if (String.valueOf(PlatformType.GDT.getPlatformType()).equals(batch.get(i).getPlatform_type())) {
                    adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeGDTReportRequest.getNodeType());
                    requestId = StringDecoder2.decode(new byte[]{}, "");
                } else if (String.valueOf(PlatformType.TT.getPlatformType()).equals(batch.get(i).getPlatform_type())) {
                    adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeTTReportRequest.getNodeType());
                    requestId = StringDecoder2.decode(new byte[]{}, "");
                } else if (String.valueOf(PlatformType.BD.getPlatformType()).equals(batch.get(i).getPlatform_type())) {
                    adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeBaiduReportRequest.getNodeType());
                    requestId = StringDecoder2.decode(new byte[]{}, "");
                } else if (String.valueOf(PlatformType.KS.getPlatformType()).equals(batch.get(i).getPlatform_type())) {
                    adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeKSReportRequest.getNodeType());
                    requestId = StringDecoder2.decode(new byte[]{}, "");
                }
            }

            unionRequest.setAbAdUnionReqData(adUnionItem);
            processInfo = processInfo + eventIndex++ + StringDecoder2.decode(new byte[]{}, "") + requestId + StringDecoder2.decode(new byte[]{}, "") + requestTime + StringDecoder2.decode(new byte[]{}, "");
        }

        aibReportRequestManager.reportBatch(batch, aibRequestReportRequest);
    }

    /**
     * Writes the union report header and every collected record to the log, sends the report
     * through the AdApi unless the flow is self-managed, then clears the record list so later
     * calls carry only newer records. reporter must already be set by startFlow.
     */
    public final void logReport(AdUnionRequest aibUnionReportRequest) {
        Logger.verbose(StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getABSDKVersion() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getTTSDKVersion() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getGDTSDKVersion() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getBDSDKVersion() + StringDecoder2.decode(new byte[]{}, "") + SettingsManager.getInstance().getSettings().getVersionName() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getFirstTime() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getPlacementId() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getAdType() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getTotalTimeout() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getAbTimeout() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getGdtTimeout() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getTtTimeout() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getBdTimeout() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getKsTimeout() + StringDecoder2.decode(new byte[]{}, "") + aibUnionReportRequest.getFlowUniqueId() + "\n", true);

        for (int i = 0; i < aibUnionReportRequest.getABAdUnionReqDataList().size(); i++) {
            Logger.debug(StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, "") + ((AdUnionRequest.AdUnionItem) aibUnionReportRequest.getABAdUnionReqDataList().get(i)).getStartTime() + StringDecoder2.decode(new byte[]{}, "") + ((AdUnionRequest.AdUnionItem) aibUnionReportRequest.getABAdUnionReqDataList().get(i)).getEndTime() + StringDecoder2.decode(new byte[]{}, "") + ((AdUnionRequest.AdUnionItem) aibUnionReportRequest.getABAdUnionReqDataList().get(i)).getErrorStr() + StringDecoder2.decode(new byte[]{}, "") + ((AdUnionRequest.AdUnionItem) aibUnionReportRequest.getABAdUnionReqDataList().get(i)).getErrorCode() + StringDecoder2.decode(new byte[]{}, "") + ((AdUnionRequest.AdUnionItem) aibUnionReportRequest.getABAdUnionReqDataList().get(i)).getPlatformType() + StringDecoder2.decode(new byte[]{}, "") + ((AdUnionRequest.AdUnionItem) aibUnionReportRequest.getABAdUnionReqDataList().get(i)).getUnionAppId() + StringDecoder2.decode(new byte[]{}, "") + ((AdUnionRequest.AdUnionItem) aibUnionReportRequest.getABAdUnionReqDataList().get(i)).getUnionPlacementId() + StringDecoder2.decode(new byte[]{}, "") + ((AdUnionRequest.AdUnionItem) aibUnionReportRequest.getABAdUnionReqDataList().get(i)).getNodeType() + StringDecoder2.decode(new byte[]{}, "") + ((AdUnionRequest.AdUnionItem) aibUnionReportRequest.getABAdUnionReqDataList().get(i)).isCanShow() + StringDecoder2.decode(new byte[]{}, "") + ((AdUnionRequest.AdUnionItem) aibUnionReportRequest.getABAdUnionReqDataList().get(i)).isTimeout() + StringDecoder2.decode(new byte[]{}, "") + ((AdUnionRequest.AdUnionItem) aibUnionReportRequest.getABAdUnionReqDataList().get(i)).getAd_count() + StringDecoder2.decode(new byte[]{}, "") + ((AdUnionRequest.AdUnionItem) aibUnionReportRequest.getABAdUnionReqDataList().get(i)).isGetAd() + "\n", true);
        }

        if (!selfManaged) {
            reporter.reportFlow(aibUnionReportRequest);
        }

        aibUnionReportRequest.getABAdUnionReqDataList().clear();
    }

    /**
     * Closes the flow when loadNext finds enough ads or no handler left: loaded ads are delivered;
     * otherwise the flow ends as all-filtered if any check rejected a first ad, or with the
     * accumulated error messages. Stats are reported in every case, even with no listener set.
     */
    public final void finishWithoutAd(RequestInfo aibRequestReportRequest) {
        cancelTimer();
        if (adListener != null) {
            if (loadedAds.size() > 0) {
                aibRequestReportRequest.setTrace(aibRequestReportRequest.getTrace() + StringDecoder2.decode(new byte[]{}, "") + loadedAds.size());
                deliverAds(loadedAds);
            } else {
                if (noFillCount > 0) {
                    errorMessage = StringDecoder2.decode(new byte[]{}, "");
                    endFlow(AppConstants.CODE_ALL_FILTERED, AppConstants.MSG_ALL_FILTERED, unionRequest);
                } else {
                    endFlow(AppConstants.CODE_DEFAULT, errorMessage, unionRequest);
                }

                Logger.warn(getLogTag(), errorMessage, true);
            }
        }

        StatsReporter.reportEvents(placementId, statsList, aibRequestReportRequest);
    }

    /**
     * Ends the flow successfully: appends a final event to processInfo, adds an end record with
     * canShow true and the ad count, reports the records, then passes at most maxCount ads to
     * adListener.onSuccess; a null list is delivered as an empty one.
     */
    public final void deliverAds(List filterAds) {
        eventTime = System.currentTimeMillis();
        // Here the total timeout uses integer division, e.g. 2500 ms is logged as 2, where endFlow
        // logs 2.5.
        processInfo = processInfo + eventIndex++ + StringDecoder2.decode(new byte[]{}, "") + requestTrace + StringDecoder2.decode(new byte[]{}, "") + eventTime + StringDecoder2.decode(new byte[]{}, "") + totalTimeoutMs / 1000 + StringDecoder2.decode(new byte[]{}, "") + (eventTime - flowStartTime) + StringDecoder2.decode(new byte[]{}, "");
        AdUnionRequest.AdUnionItem adUnionItem = new AdUnionRequest.AdUnionItem();
        adUnionItem.setStartTime(startTime);
        adUnionItem.setEndTime("" + System.currentTimeMillis());
        adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeEnd.getNodeType());
        adUnionItem.setGetAd(true);
        adUnionItem.setTimeout(cancelled);
        adUnionItem.setProcess_info(processInfo);
        adUnionItem.setCanShow(true);
        if (filterAds != null) {
            adUnionItem.setAd_count(filterAds.size());
        }

        // When the ad type name differs from the decoded label, the end record borrows app id and
        // placement id from the first collected record whose platform type matches the first ad's
        // platform ordinal; only records added since the last logReport are searched.
        if (filterAds != null && filterAds.size() > 0 && !StringDecoder2.decode(new byte[]{}, "").equalsIgnoreCase(getAdTypeName())) {
            Object firstAd = filterAds.get(0);
            if (firstAd instanceof AdPlatformInfo) {
                String adBean = String.valueOf(((AdPlatformInfo) firstAd).getPlatform().ordinal());
                List<AdUnionRequest.AdUnionItem> reqDataList = unionRequest.getABAdUnionReqDataList();
                if (reqDataList != null) {
                    Iterator<AdUnionRequest.AdUnionItem> iterator = reqDataList.iterator();

                    while (iterator.hasNext()) {
                        AdUnionRequest.AdUnionItem adUnionItem1 = iterator.next();
                        if (adUnionItem1.getPlatformType().equals(adBean)) {
                            adUnionItem.setUnionAppId(adUnionItem1.getUnionAppId());
                            adUnionItem.setUnionPlacementId(adUnionItem1.getUnionPlacementId());
                            break;
                        }
                    }
                }

                adUnionItem.setPlatformType(adBean);
            }
        }

        unionRequest.setAbAdUnionReqData(adUnionItem);
        logReport(unionRequest);
        if (filterAds == null) {
            filterAds = new ArrayList<>();
        }

        if (adListener != null) {
            Logger.info(StringDecoder2.decode(new byte[]{}, ""), true);
            Logger.info(StringDecoder2.decode(new byte[]{}, "") + loadRequest.getTrace() + StringDecoder2.decode(new byte[]{}, ""), false);
            Logger.info(StringDecoder2.decode(new byte[]{}, ""), true);
            AdProcessInfo adProcessInfo = new AdProcessInfo();
            adProcessInfo.setAdProcessInfo(processInfo);
            // Example: five ads with maxCount 3 hand the listener a subList view of the first
            // three.
            if (filterAds.size() > maxCount) {
                adListener.onSuccess(filterAds.subList(0, maxCount), adProcessInfo);
            } else {
                adListener.onSuccess(filterAds, adProcessInfo);
            }
        }

        Logger.verbose(StringDecoder2.decode(new byte[]{}, "") + processInfo, false);
    }

    /**
     * Central handler for every platform answer. Answers after the timer fired are only logged and
     * passed to recordFailure. The opening answer seeds loadedAds and pendingCount and starts the
     * rest of the flow; later answers either go straight to loadedAds, wait in pendingAds for the
     * report check, or are skipped, and then loadNext or loadNextBatch continues.
     */
    public final void onResult(List loadBeans, int errorCode, String errorMessage, boolean success, RequestInfo request) {
        loadRequest = request;
        // Answers after the timeout are logged but not added to any ad list.
        if (cancelled) {
            logReport(unionRequest);
            cancelTimer();
            recordFailure(loadBeans, success, request);
            Logger.warn(getLogTag(), StringDecoder2.decode(new byte[]{}, "") + success, true);
            return;
        }

        if (loadBeans != null) {
            collectedAds.addAll(loadBeans);
        }

        // Every received ad is reported through AdReporter before any filtering, so ads rejected
        // later are reported too.
        preprocessAds(loadBeans, request);
        // Only on the opening answer: the impression queue is built from the request's frequency
        // data, or left empty, and loadNext later picks it when the impression flag is set.
        if (timerRunning) {
            unionRequest.setFlowUniqueId(flowUniqueId);
            if (request != null && request.getFrequencyResult() != null && request.getFrequencyResult().isImpression_flag()) {
                AdManager.getInstance().setKeywordPlatforms(request.getFrequencyMap());
                impressionQueue = FlowBuilder.buildImpressionQueue(request.getPlacementId(), adParams.getPlatformPlacementIds());

                String orderText = "";
                for (int i = 0; i < platformOrder.size(); i++) {
                    orderText = orderText + String.valueOf(platformOrder.get(i));
                }

                Logger.log(orderText, true);
                request.setTrace(request.getTrace() + StringDecoder2.decode(new byte[]{}, "") + orderText);
            } else {
                impressionQueue = new ArrayDeque<>();
            }
        }

        // requestId is set to a decoded label chosen by the request's platform before being
        // written into processInfo.
        eventTime = System.currentTimeMillis();
        int ordinal = request.getPlatform().ordinal();
        if (ordinal == AdPlatform.kABPlatform.ordinal()) {
            requestId = StringDecoder2.decode(new byte[]{}, "");
        } else if (request.getPlatform().ordinal() == AdPlatform.kGDTPlatform.ordinal()) {
            requestId = StringDecoder2.decode(new byte[]{}, "");
        } else if (request.getPlatform().ordinal() == AdPlatform.kTTPlatform.ordinal()) {
            requestId = StringDecoder2.decode(new byte[]{}, "");
        } else if (request.getPlatform().ordinal() == AdPlatform.kBDPlatform.ordinal()) {
            requestId = StringDecoder2.decode(new byte[]{}, "");
        } else if (request.getPlatform().ordinal() == AdPlatform.kKSPlatform.ordinal()) {
            requestId = StringDecoder2.decode(new byte[]{}, "");
        }

        if (success) {
            processInfo = processInfo + eventIndex++ + StringDecoder2.decode(new byte[]{}, "") + requestId + StringDecoder2.decode(new byte[]{}, "") + eventTime + StringDecoder2.decode(new byte[]{}, "") + (eventTime - requestTime) + StringDecoder2.decode(new byte[]{}, "");
        } else {
            processInfo = processInfo + eventIndex++ + StringDecoder2.decode(new byte[]{}, "") + requestId + StringDecoder2.decode(new byte[]{}, "") + errorCode + StringDecoder2.decode(new byte[]{}, "") + errorMessage + StringDecoder2.decode(new byte[]{}, "") + eventTime + StringDecoder2.decode(new byte[]{}, "") + (eventTime - requestTime) + StringDecoder2.decode(new byte[]{}, "");
        }

        AdUnionRequest.AdUnionItem adUnionItem = new AdUnionRequest.AdUnionItem();
        adUnionItem.setEndTime("" + System.currentTimeMillis());
        adUnionItem.setTimeout(cancelled);
        adUnionItem.setErrorCode(errorCode);
        adUnionItem.setErrorStr(errorMessage);
        adUnionItem.setUnionPlacementId(loadRequest.getUnionPlacementId());
        if (loadBeans != null) {
            adUnionItem.setAd_count(loadBeans.size());
        }

        // For the AB platform the response is marked filtered when the placement faker flag is on
        // and the request's faker result for this ordinal is true; the last matching faker result
        // decides.
        if (loadRequest.getPlatform() == AdPlatform.kABPlatform) {
            adUnionItem.setIs_fake(StringDecoder2.decode(new byte[]{}, ""));
            boolean isRejected = false;
            if (request != null && request.getFakerResult() != null) {
                for (int i = 0; i < request.getFakerResult().size(); i++) {
                    if (((AdFilterResult) request.getFakerResult().get(i)).getPlatform_type().equals("" + request.getPlatform().ordinal())) {
                        isRejected = ((AdFilterResult) request.getFakerResult().get(i)).isResult();
                        if (isRejected) {
                            adUnionItem.setIs_fake(StringDecoder2.decode(new byte[]{}, ""));
                        }
                    }
                }
            }

            adUnionItem.setFilter_result(StringDecoder2.decode(new byte[]{}, ""));
            eventTime = System.currentTimeMillis();
            boolean shouldFilter;
            if (faker && isRejected) {
                adUnionItem.setFilter_result(StringDecoder2.decode(new byte[]{}, ""));
                shouldFilter = true;
            } else {
                shouldFilter = false;
            }

            request.setFiltered(shouldFilter);
            processInfo = processInfo + eventIndex++ + StringDecoder2.decode(new byte[]{}, "") + requestId + StringDecoder2.decode(new byte[]{}, "") + faker + StringDecoder2.decode(new byte[]{}, "") + isRejected + StringDecoder2.decode(new byte[]{}, "") + shouldFilter + StringDecoder2.decode(new byte[]{}, "") + eventTime + StringDecoder2.decode(new byte[]{}, "") + (eventTime - requestTime) + StringDecoder2.decode(new byte[]{}, "");
            adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeABResponse.getNodeType());
            adUnionItem.setUnionAppId(AdManager.getInstance().getDefaultAppId());
            adUnionItem.setUnionPlacementId(loadRequest.getPlacementId());
            adUnionItem.setPlatformType("" + PlatformType.BELLALOR.getPlatformType());
            // canShow is set only for a non-empty opening AB answer.
            if (timerRunning && loadBeans != null && loadBeans.size() > 0) {
                adUnionItem.setCanShow(true);
            }
        } else if (loadRequest.getPlatform() == AdPlatform.kGDTPlatform) {
            adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeGDTResponse.getNodeType());
            adUnionItem.setUnionAppId(AdManager.getInstance().getGdtAppId());
            adUnionItem.setPlatformType("" + PlatformType.GDT.getPlatformType());
        } else if (loadRequest.getPlatform() == AdPlatform.kTTPlatform) {
            adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeTTResponse.getNodeType());
            adUnionItem.setUnionAppId(AdManager.getInstance().getTtAppId());
            adUnionItem.setPlatformType("" + PlatformType.TT.getPlatformType());
        } else if (loadRequest.getPlatform() == AdPlatform.kBDPlatform) {
            adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeBaiduResponse.getNodeType());
            adUnionItem.setUnionAppId(AdManager.getInstance().getBdAppId());
            adUnionItem.setPlatformType("" + PlatformType.BD.getPlatformType());
        } else if (loadRequest.getPlatform() == AdPlatform.kKSPlatform) {
            adUnionItem.setNodeType(AdNodeType.BellaLorNodeTypeKSResponse.getNodeType());
            adUnionItem.setUnionAppId(AdManager.getInstance().getKsAppId());
            adUnionItem.setPlatformType("" + PlatformType.KS.getPlatformType());
        }

        if (loadBeans != null && loadBeans.size() > 0) {
            adUnionItem.setGetAd(true);
        } else {
            adUnionItem.setGetAd(false);
        }

        unionRequest.setAbAdUnionReqData(adUnionItem);
        // Answers after the opening one are counted: their ad lists go to impressionBatches, and
        // extraCount grows even for failures.
        if (!timerRunning && loadBeans != null) {
            impressionBatches.add(loadBeans);
        }

        if (!timerRunning) {
            extraCount++;
        }

        Logger.warn(getLogTag(), new StringBuilder()
                .append(StringDecoder2.decode(new byte[]{}, "")).append(success)
                .append(StringDecoder2.decode(new byte[]{}, "")).append(timerRunning).append("    ")
                .append(success ? StringDecoder2.decode(new byte[]{}, "") + loadBeans.size() : "").toString(), true);
        // Failures append their code and message, so errorMessage lists every failed platform in
        // order of arrival.
        if (!success) {
            this.errorMessage = this.errorMessage + errorCode + StringDecoder2.decode(new byte[]{}, "") + errorMessage + StringDecoder2.decode(new byte[]{}, "");
        }

        // The first response comes from the AB platform that opened the flow
        if (timerRunning) {
            // Clearing the flag first makes this branch run once per flow. Example: maxCount 3 and
            // an opening answer with one ad leave pendingCount 2 and continue; three ads give 0
            // and deliver at once; a failure resets pendingCount to 3.
            timerRunning = false;
            if (success) {
                hasFirstAd = true;
                loadedAds.addAll(loadBeans);
            }

            if (success) {
                pendingCount -= loadBeans.size();
            } else {
                pendingCount = maxCount;
            }

            if (pendingCount <= 0) {
                cancelTimer();
                deliverAds(loadedAds);
            } else if (priorityMode) {
                loadNextBatch(errorCode, errorMessage, request);
            } else {
                loadNext(errorCode, errorMessage, request);
            }

            return;
        }

        // A platform's stats record keeps in errorCode how many ads its latest answer returned,
        // matched by the first ad's platform.
        if (!statsList.isEmpty() && success) {
            int platformOrdinal = getPlatformOrdinal(loadBeans.get(0));
            for (ReportItem reportItem : statsList) {
                if (reportItem.statusCode == platformOrdinal) {
                    reportItem.errorCode = loadBeans.size();
                    break;
                }
            }
        }

        // Priority mode keeps every loaded ad and defers the check to loadNextBatch, which sends
        // it once the launched platforms have all answered.
        if (success && priorityMode) {
            loadedAds.addAll(loadBeans);
        }

        if (priorityMode) {
            loadNextBatch(errorCode, errorMessage, request);
        } else if (success) {
            // Answers whose ads convert to nothing skip the check and move on.
            List<ABReportData> reportData = convertAds(loadBeans, placeIdMap, placementId);
            if (reportData != null && reportData.size() > 0) {
                pendingAds.addAll(loadBeans);
                boolean platformSwitch;
                if (platformSwitches != null && platformSwitches.get("" + loadRequest.getPlatform().ordinal()) != null) {
                    platformSwitch = (Boolean) platformSwitches.get("" + loadRequest.getPlatform().ordinal());
                } else {
                    platformSwitch = true;
                }

                // With both filters off and the switch on, the ads are accepted now and the flow
                // advances right away; the batch is still sent afterwards, and its answer returns
                // early in onSuccess or onError2 without advancing again.
                if (!filterEnabled && !reportFilterEnabled && platformSwitch) {
                    if (pendingAds.size() > 0) {
                        loadedAds.addAll(pendingAds);
                        int platformOrdinal = getPlatformOrdinal(pendingAds.get(0));
                        for (ReportItem reportItem : statsList) {
                            if (reportItem.statusCode == platformOrdinal) {
                                reportItem.sequence++;
                                break;
                            }
                        }
                    }

                    pendingAds.clear();
                    pendingCount = maxCount - loadedAds.size();
                    Logger.log(StringDecoder2.decode(new byte[]{}, "") + pendingCount, true);
                    Logger.log(StringDecoder2.decode(new byte[]{}, "") + loadedAds.size(), true);
                    StringDecoder2.decode(new byte[]{}, "");
                    String timeText = StringDecoder2.decode(new byte[]{}, "") + System.currentTimeMillis();
                    processInfo = processInfo + eventIndex++ + StringDecoder2.decode(new byte[]{}, "") + filterEnabled + StringDecoder2.decode(new byte[]{}, "") + reportFilterEnabled + StringDecoder2.decode(new byte[]{}, "") + platformSwitch + StringDecoder2.decode(new byte[]{}, "") + System.currentTimeMillis() + "\n";
                    loadNext(AppConstants.CODE_DEFAULT, AppConstants.MSG_DEFAULT, request);
                }

                requestBatch(reporter, reportData, request);
            } else {
                loadNext(errorCode, errorMessage, request);
            }
        } else {
            loadNext(errorCode, errorMessage, request);
        }
    }

    /**
     * Reports each received ad to AdReporter with the report extra and placement id; the first
     * matching instanceof branch wins, so an ad matching several types is reported once, and ads
     * of none of these types are skipped.
     */
    public final void preprocessAds(List loadBeans, RequestInfo requestReportAdInfoRequest) {
        if (loadBeans != null && loadBeans.size() > 0) {
            for (int i = 0; i < loadBeans.size(); i++) {
                if (loadBeans.get(i) instanceof LoadedAd) {
                    AdReporter.reportRewardRequest((LoadedAd) loadBeans.get(i), adParams.getReportExtra(), adParams.getPlacementId(), requestReportAdInfoRequest);
                } else if (loadBeans.get(i) instanceof ViewAd) {
                    AdReporter.reportSplashRequest((ViewAd) loadBeans.get(i), adParams.getReportExtra(), adParams.getPlacementId(), requestReportAdInfoRequest);
                } else if (loadBeans.get(i) instanceof BannerAdObject) {
                    AdReporter.reportClick((BannerAdObject) loadBeans.get(i), adParams.getReportExtra(), adParams.getPlacementId(), requestReportAdInfoRequest);
                } else if (loadBeans.get(i) instanceof SplashAdObject) {
                    AdReporter.reportBidRequest((SplashAdObject) loadBeans.get(i), adParams.getReportExtra(), adParams.getPlacementId(), requestReportAdInfoRequest);
                } else if (loadBeans.get(i) instanceof InterstitialAdObject) {
                    AdReporter.reportImpression((InterstitialAdObject) loadBeans.get(i), adParams.getReportExtra(), adParams.getPlacementId(), requestReportAdInfoRequest);
                } else if (loadBeans.get(i) instanceof DrawAdObject) {
                    AdReporter.reportFeedRequest((DrawAdObject) loadBeans.get(i), adParams.getReportExtra(), adParams.getPlacementId(), requestReportAdInfoRequest);
                } else if (loadBeans.get(i) instanceof FeedAdObject) {
                    AdReporter.reportNativeRequest((FeedAdObject) loadBeans.get(i), adParams.getReportExtra(), adParams.getPlacementId(), requestReportAdInfoRequest);
                }
            }
        }
    }

    /**
     * Handles a successful answer that arrived after the timeout: when it is not the opening
     * answer and has ads, errorMessage is replaced and, in priority mode, the first ad's union id,
     * platform name and ordinal are appended to the rejected lists.
     */
    public final void recordFailure(List loadBeans, boolean lastAdType, RequestInfo loadReportAdInfoLoad) {
        if (lastAdType && loadBeans.size() > 0 && !timerRunning) {
            errorMessage = StringDecoder2.decode(new byte[]{}, "");
            Object adBean = loadBeans.get(0);
            if (adBean instanceof AdPlatformInfo) {
                AdPlatformInfo platformInfo = (AdPlatformInfo) adBean;
                String unionId = platformInfo.getUnionPlaceId();
                int ordinal = platformInfo.getPlatform().ordinal();
                String currentPlatform;
                if (platformNames != null) {
                    currentPlatform = platformNames.get(ordinal);
                } else {
                    currentPlatform = "";
                }

                if (priorityMode) {
                    rejectedPlatformNames.add(currentPlatform);
                    rejectedUnionIds.add(unionId);
                    rejectedPlatformTypes.add("" + ordinal);
                } else {
                    Logger.log(StringDecoder2.decode(new byte[]{}, ""), true);
                    ArrayList unionIds = new ArrayList<>();
                    unionIds.add(unionId);
                    ArrayList platformNameList = new ArrayList<>();
                    platformNameList.add(currentPlatform);
                    ArrayList typeList = new ArrayList<>();
                    typeList.add("" + ordinal);
                }
            }
        }

        // Logs once the answers after the opening one match the size of the last launched batch.
        if (priorityMode && batchSize == extraCount) {
            Logger.log(StringDecoder2.decode(new byte[]{}, ""), true);
        }
    }

    /**
     * Blank ids are ignored, so a config channel without an id keeps the placement id already in
     * the map.
     */
    public final void putPlaceId(Map platformIdMap, AdPlatform adPlatform, String placementId) {
        if (!StringUtils.isBlank(placementId)) {
            platformIdMap.remove(adPlatform);
            platformIdMap.put(adPlatform, placementId);
        }
    }

    /**
     * Priority-mode step. With handlers left, it launches flowSize of them in one go, all with the
     * same pendingCount; with none left, each call counts one answer, and once failCount reaches
     * readyCount it stops the timer and sends loadedAds for the check, delivers them if none
     * convert, or ends the flow. Example: three handlers launched give readyCount 3, and the third
     * call that finds the queue empty finalizes.
     */
    public final void loadNextBatch(int code, String message, RequestInfo aibRequestReportRequest) {
        AdHandler platformInfo = peekRequest();
        if (platformInfo != null) {
            List platformInfos = new ArrayList<>();

            // Expects requestQueue to still hold flowSize handlers, because Deque.removeFirst
            // throws NoSuchElementException on an empty deque.
            for (int i = 0; i < flowSize; i++) {
                ReportItem reportItem = createAdStat(peekRequest());
                if (reportItem != null) {
                    statsList.add(reportItem);
                }

                readyCount++;
                platformInfos.add(requestQueue.removeFirst());
            }

            batchSize = platformInfos.size();
            for (AdHandler adBeans : (List<AdHandler>) platformInfos) {
                Logger.verbose(getAdTypeName() + StringDecoder2.decode(new byte[]{}, ""), false);
                loadAd(adBeans, pendingCount, adParams, aibRequestReportRequest);
            }
        } else {
            failCount++;
            Logger.warn(getLogTag(), getAdTypeName() + StringDecoder2.decode(new byte[]{}, "") + readyCount + StringDecoder2.decode(new byte[]{}, "") + failCount, true);
            if (readyCount <= failCount) {
                cancelTimer();
                List<ABReportData> adBeans1 = convertAds(loadedAds, placeIdMap, placementId);
                Logger.warn(getLogTag(), getAdTypeName() + StringDecoder2.decode(new byte[]{}, "") + adBeans1.size(), true);

                for (int i = 0; i < adBeans1.size(); i++) {
                    Logger.warn(getLogTag(), getAdTypeName() + StringDecoder2.decode(new byte[]{}, "") + adBeans1.get(i).getPlatform_type(), true);
                }

                // The check answer arrives in onSuccess, where priority mode chooses and delivers
                // the final ads.
                if (adBeans1.size() > 0) {
                    requestBatch(reporter, adBeans1, aibRequestReportRequest);
                } else if (loadedAds != null && loadedAds.size() > 0) {
                    deliverAds(loadedAds);
                } else {
                    endFlow(AppConstants.CODE_DEFAULT, errorMessage, unionRequest);
                }
            }
        }
    }

    /**
     * Ad type name used in messages and logs; deliverAds also compares it, ignoring case, with a
     * decoded label.
     */
    @NonNull
    public abstract String getAdTypeName();

    /**
     * Turns one loaded ad into report data; returning null leaves that ad out of the check.
     */
    public abstract ABReportData convertAd(Object bean, Map<AdPlatform, String> platformIdMap, String placementId);

    /**
     * Context for the flow's PollingTimer.
     */
    @NonNull
    public abstract Context getContext();

    /**
     * Issues the platform request for up to pendingCount ads; the flow moves on only when a result
     * reaches onResult, which callbackListener feeds, or when the timer fires.
     */
    @NonNull
    public abstract void loadAdFromPlatform(AdHandler platformInfo, int pendingCount, AdParams params, RequestInfo request);

    /**
     * Tag for this loader's warn and debug logs.
     */
    @NonNull
    public abstract String getLogTag();
}
