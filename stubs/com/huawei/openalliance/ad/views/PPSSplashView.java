// Stand-in for the ad SDK (com.huawei.openalliance.ad), which no registry serves: see stubs/ in the README.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.StubAds;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

/** The splash ad view: it loads the slot's ad and reports a tap on it (its skip) as dismissed. */
public class PPSSplashView extends RelativeLayout {
    private AdSlotParam adSlotParam;
    private AdListener adListener;
    private View logo;

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }
        });
    }

    public void setAdSlotParam(AdSlotParam param) {
        adSlotParam = param;
    }

    public void setSloganResId(int resId) {
        setBackgroundResource(resId);
    }

    public void setLogo(View logo) {
        this.logo = logo;
    }

    public void setLogoResId(int resId) {
        if (logo instanceof ImageView) {
            ((ImageView) logo).setImageResource(resId);
        }
    }

    public void setMediaNameResId(int resId) {
        setContentDescription(getContext().getString(resId));
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        StubAds.answer(adSlotParam.getAdIds(), Object.class, ads -> adListener.onAdLoaded(), adListener::onAdFailedToLoad);
    }
}
