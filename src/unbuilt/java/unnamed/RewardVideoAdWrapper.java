/*
 * Wraps a rewarded-video ad from the ad SDK so the shared ad-wrapper code can load it, show it and
 * report on it. loadAd builds a listener that turns SDK callbacks into adListener events and
 * bookkeeping, then creates the ad and starts loading it. A successful load records the eCPM and
 * sets loadSucceed, and a load error ends in loadNext. The callbacks share the adLoaded flag,
 * which decides whether an error counts as a load failure or a show failure, while shown keeps
 * doShow from displaying the ad twice. Bidding results go back to the SDK through notifyWin and
 * notifyLoss, and getAdvertisersInformation reads advertiser JSON out of the ad object's internal
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWrapper extends AbstractAdWrapper {

    /**
     * Null until loadAd runs. notifyWin, notifyLoss, doShow and isShow check it for null, so
     * calling them before loading does nothing.
     */
    public RewardVideoAD rewardVideoAd;
    /**
     * Set only by the first onADLoad. After that, later load callbacks are ignored and any onError
     * is treated as a display failure.
     */
    public boolean adLoaded = false;

    /**
     * Set by doShow just before showAD. Once it is true, doShow returns at once and isShow reports
     * true.
     */
    public boolean shown = false;

    public RewardVideoAdWrapper(Context ctx,
                                AdSource source,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adWorkerListener,
                                AdWorkerParams adWorkerParams,
                                String positionName) {
        super(ctx, source, positionConfigItem, adWorkerListener, adWorkerParams, positionName);
    }

    @Override
    public void loadAd() {
        // The callbacks read the enclosing wrapper's fields, so onADLoad can use rewardVideoAd
        // only because it is assigned below before loading starts.
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener(){

            @Override
            public void onADClick() {
                StringCodec.decode("");
                if (adListener != null){
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADClose() {
                String message = RewardVideoAdWrapper.this.toString() + StringCodec.decode("");
                if (adListener != null){
                    // Closing reports both reward-finish and closed, in that order, whether or not
                    // onReward fired first.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADExpose() {

                String message = RewardVideoAdWrapper.this.toString() + StringCodec.decode("")
                        + sceneAdId + StringCodec.decode("") + positionId;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLoad() {
                String message = RewardVideoAdWrapper.this.toString() + StringCodec.decode("")
                        + sceneAdId + StringCodec.decode("") + positionId;
                // A repeated load callback is dropped, so the eCPM update and onAdLoaded happen at
                // most once for each wrapper.
                if (adLoaded){
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                adLoaded = true;
                // The price is recorded before loadSucceed is set and before the listener hears of
                // the load.
                updateEcpm(rewardVideoAd.getECPM(),rewardVideoAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADShow() {
                String message = RewardVideoAdWrapper.this.toString() + StringCodec.decode("") + sceneAdId +
                        StringCodec.decode("") + positionId;
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onError(AdError adError) {
                String message = RewardVideoAdWrapper.this.toString() + StringCodec.decode("") + sceneAdId +
                        StringCodec.decode("") + positionId + StringCodec.decode("")
                        + (adError != null ? adError.getErrorMsg() : "");
                // A null error is ignored. Once adLoaded is true, the error can only concern
                // display, so it goes to the show-fail stat and onAdShowFailed. Before that, it is
                // recorded as a load failure and loadNext is called.
                if (adError != null){
                    if (adLoaded){
                        showFailStat(adError.getErrorCode() + StringCodec.decode("") + adError.getErrorMsg());
                        if (adListener != null){
                            adListener.onAdShowFailed();
                        }
                    }else {
                        trackLoadFailure("",0,3);
                        loadFailStat(adError.getErrorCode() + StringCodec.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                String message = RewardVideoAdWrapper.this.toString() + StringCodec.decode("");
                // A null map would throw NullPointerException here. The value looked up only feeds
                // a local string.
                Object info = map.get(StringCodec.decode(""));
                String rewardMessage = RewardVideoAdWrapper.this.toString() + info;
                // Fires once for each onReward call, with no check against earlier rewards.
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoCached() {
                String message = RewardVideoAdWrapper.this.toString() + StringCodec.decode("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoComplete() {
                String message = RewardVideoAdWrapper.this.toString() + StringCodec.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        // Uses the wrapper's application context, positionId and rewardVideoOption. loadAD only
        // starts the load, and the outcome comes back through the listener's onADLoad or onError.
        rewardVideoAd = createRewardVideoAd(application, positionId, rewardVideoADListener, rewardVideoOption);
        rewardVideoAd.loadAD();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Any failure while walking the fields in readAdvertiserJson propagates from here as a
     * Throwable.
     */
    @Override
    public Object getAdvertisersInformation() throws Throwable{
        JSONObject object = readAdvertiserJson();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return object;
    }

    // Reads the advertiser JSON through a chain of private fields of the SDK's ad objects
    public JSONObject readAdvertiserJson() throws Throwable {
        // Reads a field looked up two classes above the ad's runtime class. Each later step reads
        // one field from the object just reached, looking it up once on that object's own class
        // and then twice on its superclass. A null at any step throws NullPointerException at the
        // next getClass, and the final cast throws ClassCastException if the last value is not a
        // JSONObject.
        Object o = FieldHelp.getField(rewardVideoAd,rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringCodec.decode(""));
        o = FieldHelp.getField(o, o.getClass(), StringCodec.decode(""));
        o = FieldHelp.getField(o, o.getClass().getSuperclass(),  StringCodec.decode(""));
        final Object mad = FieldHelp.getField(o, o.getClass().getSuperclass(), StringCodec.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return (JSONObject) mad;
    }

    @Override
    public void notifyWin() {
        // The win is reported at biddingEcpm, and only when an ad has been created.
        if (rewardVideoAd != null){
            rewardVideoAd.sendWinNotification(biddingEcpm);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void notifyLoss(String lossReason, int leastECPM) {
        if (rewardVideoAd != null){
            String gdt_ev = StringCodec.decode("") + getSource().getSourceType() + StringCodec.decode("") + positionId
                    + StringCodec.decode("") + lossReason + StringCodec.decode("") + leastECPM;
            // The SDK receives leastECPM and lossReason exactly as the caller passed them.
            rewardVideoAd.sendLossNotification(leastECPM, 1, lossReason);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void doShow(Activity activity) {
        // A second call after a successful show returns here without touching the SDK.
        if (shown){
            StringCodec.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (rewardVideoAd != null) {
            // shown is set before showAD, so a later call is refused even if showAD throws. If the
            // SDK already reports the ad as shown, nothing happens and shown stays false.
            if (!rewardVideoAd.hasShown()){
                shown = true;
                rewardVideoAd.showAD();
            }else {
                StringCodec.decode("");
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean isShow() {
        // Either flag is enough. This covers an ad displayed through this wrapper and one the SDK
        // reports as shown by other means.
        boolean showing = shown || (rewardVideoAd != null && rewardVideoAd.hasShown());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return showing;
    }

    /**
     * This query and the two after it return true unconditionally: the ad counts as a video, as
     * cacheable, and as supporting eCPM calculation.
     */
    @Override
    public boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public boolean isSupportCache() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

}
