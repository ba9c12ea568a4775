// Stand-in for the ad SDK (com.huawei.openalliance.ad), which no registry serves: see stubs/ in the README.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.StubAds;
import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.List;

/** The root of a native ad: a click on it or on its click views marks the ad clicked. */
public class PPSNativeView extends RelativeLayout {
    private INativeAd nativeAd;
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opening the landing page is what a click does; the stand-in only records it.
            if (nativeAd instanceof StubAds.NativeAd) {
                ((StubAds.NativeAd) nativeAd).clicked = true;
            }
        }
    };

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(INativeAd ad) {
        nativeAd = ad;
        setOnClickListener(clickListener);
    }

    public void register(INativeAd ad, List<View> clickViews, NativeVideoView videoView) {
        nativeAd = ad;
        for (View view : clickViews) {
            view.setOnClickListener(clickListener);
        }
        videoView.setOnClickListener(clickListener);
    }

    /** True only when the registered ad offers an app to download. */
    public boolean register(AppDownloadButton button) {
        return nativeAd instanceof StubAds.NativeAd && ((StubAds.NativeAd) nativeAd).offersApp;
    }
}
