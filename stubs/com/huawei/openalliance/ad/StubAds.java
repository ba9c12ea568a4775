// Stand-in for the ad SDK (com.huawei.openalliance.ad), which no registry serves: see stubs/ in the README.
package com.huawei.openalliance.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

/**
 * The ads the stand-in has, by slot id. It makes up none: only a test's own call to put() adds one,
 * and clear() empties it. The app and its start never put any in.
 */
public final class StubAds {
    /** The error code that loaders report when a slot has no ad. */
    public static final int NO_AD = 204;

    private static final Map<String, List<Object>> ADS = new HashMap<>();

    private StubAds() {
    }

    public static synchronized void put(String slotId, Object ad) {
        ADS.computeIfAbsent(slotId, id -> new ArrayList<>()).add(ad);
    }

    public static synchronized void clear() {
        ADS.clear();
    }

    /** The ads of the given type for each slot that has some, keyed by slot id. */
    public static synchronized <T> Map<String, List<T>> find(List<String> slotIds, Class<T> type) {
        Map<String, List<T>> found = new HashMap<>();
        for (String slotId : slotIds) {
            List<T> ads = new ArrayList<>();
            for (Object ad : ADS.getOrDefault(slotId, Collections.emptyList())) {
                if (type.isInstance(ad)) {
                    ads.add(type.cast(ad));
                }
            }
            if (!ads.isEmpty()) {
                found.put(slotId, ads);
            }
        }
        return found;
    }

    /**
     * Answers a load on the main thread: with the ads of the given type for each slot that has
     * some, keyed by slot id, or with NO_AD when no slot has any.
     */
    public static <T> void answer(List<String> slotIds, Class<T> type, Consumer<Map<String, List<T>>> loaded,
                                  IntConsumer failed) {
        final Map<String, List<T>> ads = find(slotIds, type);
        post(new Runnable() {
            @Override
            public void run() {
                if (ads.isEmpty()) {
                    failed.accept(NO_AD);
                } else {
                    loaded.accept(ads);
                }
            }
        });
    }

    /** SDK callbacks come on the main thread. */
    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** A native (or splash) ad with its content. */
    public static class NativeAd implements INativeAd {
        private final int creativeType;
        private final String title;
        private final String label;
        private final String cta;
        private final List<ImageInfo> imageInfos;
        public final boolean offersApp;
        public boolean clicked;

        public NativeAd(int creativeType, String title, String label, String cta, String imageUrl, boolean offersApp) {
            this.creativeType = creativeType;
            this.title = title;
            this.label = label;
            this.cta = cta;
            this.imageInfos = Collections.singletonList(new ImageInfo(imageUrl));
            this.offersApp = offersApp;
        }

        @Override
        public int getCreativeType() {
            return creativeType;
        }

        @Override
        public List<ImageInfo> getImageInfos() {
            return imageInfos;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String getCta() {
            return cta;
        }

        @Override
        public boolean isClicked() {
            return clicked;
        }
    }

    /** How a showing of a reward ad ends. */
    public enum Ending { WATCHED, CLOSED_EARLY, ERROR }

    /** A reward ad, with whether it has expired, whether it is valid and how its showing ends. */
    public static class RewardAd implements IRewardAd {
        private final boolean expired;
        private final boolean valid;
        private final Ending ending;
        public boolean muted;
        public int shown;

        public RewardAd(boolean expired, boolean valid, Ending ending) {
            this.expired = expired;
            this.valid = valid;
            this.ending = ending;
        }

        @Override
        public boolean isExpired() {
            return expired;
        }

        @Override
        public boolean isValid() {
            return valid;
        }

        @Override
        public void setMute(boolean mute) {
            muted = mute;
        }

        @Override
        public void show(Activity activity, final IRewardAdStatusListener listener) {
            shown++;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShown();
                    if (ending == Ending.WATCHED) {
                        listener.onAdCompleted();
                        listener.onRewarded();
                        listener.onAdClosed();
                    } else if (ending == Ending.CLOSED_EARLY) {
                        listener.onAdClosed();
                    } else {
                        listener.onAdError(-1, 0);
                    }
                }
            });
        }
    }
}
