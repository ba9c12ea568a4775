// Stand-in for the ad SDK (com.huawei.openalliance.ad), which no registry serves: see stubs/ in the README.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.StubAds;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.Arrays;

public class NativeAdLoader {
    private final String[] adIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void enableDirectReturnVideoAd(boolean enable) {
        // The stand-in returns video ads as they were put in.
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int deviceType, boolean test) {
        StubAds.answer(Arrays.asList(adIds), INativeAd.class, listener::onAdsLoaded, listener::onAdFailed);
    }
}
