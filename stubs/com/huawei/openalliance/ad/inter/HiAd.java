// Stand-in for the ad SDK (com.huawei.openalliance.ad), which no registry serves: see stubs/ in the README.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {
    private static final HiAd INSTANCE = new HiAd();

    public static HiAd getInstance(Context context) {
        return INSTANCE;
    }

    public void enableUserInfo(boolean enable) {
        // The stand-in keeps no user information either way.
    }
}
