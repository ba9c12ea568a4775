/*
 * Holds the ad configuration as mutable static fields; the splash activity reads splashAdIds from
 * here when it builds its ad slot.
 */
package com.AlveTec.Hamburge.Huawei;

public class Constants {
    // 是否测试
    public static boolean isTest = false;
    // 应用ID
    public static String appId = "YOUR_APP_ID";
    // 开屏广告ID
    public static String splashAdIds = "YOUR_SPLASH_AD_ID";
    // 原生广告ID
    public static String nativeAdIds = "YOUR_NATIVE_AD_ID";
    // 原生视频广告ID
    public static String nativeVideoAdIds = "";
    // 插屏广告ID
    public static String interstitialAdIds = "";
    // 激励广告ID
    public static String rewardAdId="";


    /**
     * The single instance holds no state of its own, since every field is static.
     */
    private static final Constants instance = new Constants();

    private Constants() {}

    public static Constants getInstance() {
        return instance;
    }
}
