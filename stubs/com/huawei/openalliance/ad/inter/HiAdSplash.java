// Stand-in for the ad SDK (com.huawei.openalliance.ad), which no registry serves: see stubs/ in the README.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.StubAds;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

public class HiAdSplash {
    private static final HiAdSplash INSTANCE = new HiAdSplash();

    public static HiAdSplash getInstance(Context context) {
        return INSTANCE;
    }

    public void setSloganDefTime(int millis) {
        // The stand-in shows the slogan for as long as the splash view stays.
    }

    /** True when the slot has an ad. */
    public boolean isAvailable(AdSlotParam param) {
        return !StubAds.find(param.getAdIds(), Object.class).isEmpty();
    }
}
