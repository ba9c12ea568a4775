/*
 * Hosts a Unity game view inside an Android activity and overlays ads from the Huawei ad SDK on
 * top of it, plus a few helpers for sound, mail, store links and toasts. rlRoot holds two
 * containers, one for the Unity player and one for native ads, and SetWhichShow re-stacks them so
 * that whichever was added last is drawn on top. A native ad is loaded by ShowMyNativeAd, which
 * fills the ad container through DisplayNativePic or DisplayNativeVideo. HideAllAds, onResume and
 * onBackPressed later put Unity back on top. InitVideoAds must load a reward ad into rewardAd
 * before ShowVideoAD can play it, and both report their outcomes to the Unity object
 * "WatchVideoContinue" by message name.
 */
package com.AlveTec.Hamburge.Huawei;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AlveTec.Hamburge.Huawei.util.AppUtils;
import com.AlveTec.Hamburge.Huawei.util.DisplayUtil;
import com.androidquery.AQuery;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.NativeVideoView;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Keeps the loaded ad objects and the layout containers in fields, so the loader callbacks, the
 * close buttons and the lifecycle hooks all act on the same nativeAd and views.
 */
public class MainActivity extends UnityPlayerActivity {
    public String TAG = "MainActivity3";


    private FrameLayout flNativeContainer;// 华为广告父容器
    private FrameLayout flUnityContainer;// unity父容器
    private RelativeLayout rlRoot;// 根部局
    private String packageName;

    /**
     * Scale factor between 0 and 1 applied to ad sizes; only calculatePercentage changes it, so
     * DisplayNativeVideo uses whatever value was computed last, or 1 if none.
     */
    private float percentageOfAd = 1.f;
    /**
     * Together with heightOfAd this fixes the 1080:607 aspect ratio that the picture ad keeps when
     * scaled.
     */
    private final float widthOfAd = 1080.f;
    private final float heightOfAd = 607.f;//竖屏情况下的高度
    /**
     * Screen heights at or below this many pixels shrink ads in proportion; taller screens use
     * full size.
     */
    private final float heightOfAdLimit = 820f;

    // 激励广告提示语
    private static final String REWARD_TOAST_TEXT = "完成任务、恭喜成功获取一次免费复活机会";
    /**
     * Shown as a toast when the reward ad starts (onAdShown); the other two tips are not assigned
     * anywhere in this class.
     */
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取一次免费复活机会";
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取一次免费复活机会";
    /**
     * Minimum gap in milliseconds between two accepted calls to isFastClick.
     */
    private static final long CLICK_INTERVAL = 500;
    /**
     * Static, so the click throttle is shared by every instance of this activity.
     */
    private static long mLastClickTime = 0;
    //封装奖励广告
    private RewardAdLoader rewardAdLoader;
    private IRewardAd rewardAd;
    private String mRewardTips = REWARD_SCENE_PLAY_COMPLETE_TIPS;
    //原生广告位ID
    private String MyNativeAdId;
    /**
     * Only BigPicText is ever chosen in ShowMyNativeAd; RandomAdType can return either value.
     */
    private enum NativeAdType {BigPicText,Video}

    //当前展示的原生广告
    private INativeAd nativeAd;
    /**
     * Selects which container SetWhichShow puts on top, and which one receives focus and clicks.
     */
    private enum WhichFocus {Unity, NativeAds}

    //封装音乐播放器需要
    AssetManager am;
    /**
     * Created anew for each PlayMusic call, after the previous one is released.
     */
    MediaPlayer player;
    private String mVoiceFileName = "1_watch.mp3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate so that mUnityPlayer, which the Unity base activity
        // supplies, exists before it is moved into flUnityContainer.
        init();//必要设置
    }

    /**
     * 根据屏幕宽高，计算如何缩放
     */
    private void calculatePercentage() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        // 获取屏幕的分辨率
        display.getSize(outSize);

        // Example: a 720 px tall screen gives 720 / 820 ≈ 0.878; a 1080 px tall screen gives
        // exactly 1.
        float screenHeight = outSize.y;
        if (screenHeight <= heightOfAdLimit) {
            percentageOfAd = screenHeight / heightOfAdLimit;
        } else {
            percentageOfAd = 1F;
        }
    }

    /**
     * 给Unity类调用展示原生广告， 应该就是加载同时展示。
     */
    public void ShowMyNativeAd() {
        Log.i(TAG, "ShowMyNativeAd() " + "119行");
        HiAd.getInstance(this).enableUserInfo(true);

        NativeAdType nativeAdType= NativeAdType.BigPicText;
        if (nativeAdType==NativeAdType.BigPicText){
           MyNativeAdId=Constants.nativeAdIds;
        }else if(nativeAdType==NativeAdType.Video){
            MyNativeAdId=Constants.nativeVideoAdIds;
        }else {
            MyNativeAdId=Constants.nativeAdIds;
        }
        // A new loader is built on every call, with a single ad slot id taken from Constants.
        NativeAdLoader nativeAdLoader = new NativeAdLoader(this, new String[]{MyNativeAdId});
        nativeAdLoader.enableDirectReturnVideoAd(true);
        nativeAdLoader.setListener(new NativeAdListener() {
            /**
             * 广告数据加载成功，返回广告数据。多个广告位使用 Map&lt;AdParam, List&gt;返回广告数据，广告数据的键值为广告位ID。单个广告位使用
             * List返回广告数据。支持的广告类型与传入的模板广告规格保持一致。
             */
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
                // checkAdMap rejects the result if the activity is finishing or destroyed, or if
                // the map is null or empty, so no views are added to a dead window.
                if (!checkAdMap(ad)) {
                    Log.e(TAG, "NativeAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                    return;
                }

                Log.i(TAG, "onAdsLoaded");
                // Results are keyed by slot id, so the list is looked up with the same id that was
                // passed to the loader.
                List<INativeAd> nativeAdList = ad.get(MyNativeAdId);
                if (nativeAdList == null || nativeAdList.isEmpty()) {
                    Log.i(TAG, "nativeAdList==null&&nativeAdList.isEmpty()");
                    return;
                }

                // Only the first ad is used and stored in nativeAd, where the display methods and
                // close handlers read it.
                nativeAd = nativeAdList.get(0);
                // Creative types 106 and 6 go to the video layout; 103, 3 and every other value
                // fall back to the picture layout.
                int creativeType = nativeAd.getCreativeType();
                if (creativeType == 103 || creativeType == 3) {
                    Log.i(TAG, "DisplayNativePic()");
                    DisplayNativePic();
                } else if (creativeType == 106 || creativeType == 6) {
                    Log.i(TAG, " DisplayNativeVideo();");
                    DisplayNativeVideo();
                } else {
                    Log.i(TAG, "DisplayNativePic()");
                    DisplayNativePic();
                }
            }

            /**
             * 广告数据加载失败。
             *
             * @param errorCode 错误码。
             */
            @Override
            public void onAdFailed(int errorCode) {
                Log.e(TAG, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
            }
        });
        nativeAdLoader.loadAds(DeviceType.PHONE,false);
    }
    /**
     * 本方法中设置原生广告展示区域，以及创建单个的广告显示View。展示原生图片广告
     */
    private void DisplayNativePic() {
        // 有原生广告对象并且有广告图片素材，才会进行相关处理。
        if (nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty()) {
            return;
        }
        //设置广告正文、图片、LOGO区域。
        new Thread() {
            @Override
            public void run() {
                // The work is posted to the UI thread because the views below are inflated,
                // resized and attached there.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Recomputes percentageOfAd before any size below is derived from it.
                        calculatePercentage();
                        //加载布局
                        View layout = LayoutInflater.from(MainActivity.this).inflate(R.layout.native_advance2_airplane, null);
                        AQuery aqClose = new AQuery(MainActivity.this, layout);//AQ必须和布局Layout绑定
                        //获取窗口方向，大屏体或者小屏幕
                        int ori = MainActivity.this.getResources().getConfiguration().orientation; // 获取屏幕方向
                        PPSNativeView nativeView = layout.findViewById(R.id.native_ad_container_airplane);
                        // Registering the ad with the container view binds the ad to it; the
                        // download button is then registered separately and is shown only if that
                        // registration returns true.
                        nativeView.register(nativeAd);
                        AppDownloadButton downloadButton = layout.findViewById(R.id.btn_plane_install);
                        if (nativeView.register(downloadButton)) {
                            //设置结构化广告素材中的下载按钮。具备唤起等行为;
                            downloadButton.setVisibility(View.VISIBLE);
                            downloadButton.refreshStatus();
                        } else {
                            downloadButton.setVisibility(View.GONE);
                        }
                        //关闭按钮
                        aqClose.id(R.id.iv_ad_close).width((int) (DisplayUtil.px2dip(MainActivity.this, 50) * percentageOfAd))
                                .height((int) (DisplayUtil.px2dip(MainActivity.this, 50) * percentageOfAd)).clicked(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Brings Unity back on top and empties the ad container;
                                        // clearing nativeAd keeps onResume and onBackPressed from
                                        // closing it again.
                                        SetWhichShow(WhichFocus.Unity);
                                        nativeAd = null;
                                    }
                                });
                        //广告icon_Label
                        AQuery aqIconGuangGao = aqClose.id(R.id.iv_icon_Guanggao)
                                .width((int) (DisplayUtil.px2dip(MainActivity.this, 78) * percentageOfAd));
                        // The "ad" badge is sized 78 by 42, converted with px2dip and scaled by
                        // the same factor as the close button.
                        aqIconGuangGao.height((int) (DisplayUtil.px2dip(MainActivity.this, 42) * percentageOfAd));
                        aqIconGuangGao.id(R.id.tv_ad_source).text(nativeAd.getLabel());
                        aqIconGuangGao.id(R.id.tv_ad_text).text(nativeAd.getTitle());
                        //展示广告
                        ImageView imageView_ad = layout.findViewById(R.id.iv_plane_icon);
                        // DisplayNativePic returns early when this list is null or empty, so index
                        // 0 exists here.
                        List<ImageInfo> imageInfos = nativeAd.getImageInfos();
                        AppUtils.loadImg(imageInfos.get(0), imageView_ad);
                        //ImageView 宽高 1080x607 =1.78：1，按原先比例缩放
                        Display display = getWindowManager().getDefaultDisplay();
                        Point outSize = new Point();
                        display.getSize(outSize);
                        float realWidthOfAd;//真正广告的宽度
                        float realHeightOfAd;//真正广告的高度
                        int screenWidth = outSize.x;
                        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                            //横屏
                            realWidthOfAd = widthOfAd * percentageOfAd;
                            // Landscape keeps the 1080:607 ratio from the scale factor alone.
                            // Example: factor 0.878 gives a width of about 948.2 and a height of
                            // 607 × 948.2 / 1080 ≈ 532.9, both then passed through px2dip.
                            realHeightOfAd =( heightOfAd * realWidthOfAd)/widthOfAd;
                            float dipWidthOfAd = DisplayUtil.px2dip(MainActivity.this, realWidthOfAd);
                            float dipHeightOfAd = DisplayUtil.px2dip(MainActivity.this, realHeightOfAd);
                            Log.i(TAG, "realWidthOfAd" + realWidthOfAd + " realHeightOfAd:" + realHeightOfAd);
                            aqClose.id(R.id.iv_plane_icon).width((int) dipWidthOfAd)
                                    .height((int) dipHeightOfAd);
                        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                            //竖屏
                            realWidthOfAd = screenWidth * percentageOfAd;
                            // Portrait starts from the real screen width instead. Example: on a
                            // 1080 px wide screen taller than 820 px the factor is 1, so the image
                            // is 1080 by 607 before conversion.
                            float dipWidthOfAd = DisplayUtil.px2dip(MainActivity.this, realWidthOfAd);
                            realHeightOfAd = (heightOfAd * realWidthOfAd) / widthOfAd;//同样的原先比例
                            float dipHeightOfAd = DisplayUtil.px2dip(MainActivity.this, realHeightOfAd);
                            aqClose.id(R.id.iv_plane_icon).width((int) dipWidthOfAd)
                                    .height((int) dipHeightOfAd);
                        }
                        // The containers are re-stacked before the layout is added; the NativeAds
                        // branch of SetWhichShow does not clear flNativeContainer, so the new
                        // layout survives.
                        SetWhichShow(WhichFocus.NativeAds);
                        if (layout != null && flNativeContainer != null) {
                            flNativeContainer.addView(layout);
                        }
                    }
                });

            }
        }.start();
    }

    /**
     * 展示广告视频
     */
    private void DisplayNativeVideo() {
        // 有原生广告对象并且有广告图片素材，才会进行相关处理。
        if (nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty()) {
            return;
        }
        //设置广告正文、图片、LOGO区域。
        //inflate布局。设置素材样式。inflate布局时注意：AdLogoView的宽高。
        Log.i(TAG,"DisplayNativeVideo()");
        // Unlike the picture path, this runs directly on the calling thread and does not recompute
        // percentageOfAd.
        View layout = LayoutInflater.from(MainActivity.this).inflate(R.layout.ad_item_native_video, null);
        //获取广告父容器信息
        PPSNativeView ppsAdView = layout.findViewById(R.id.ad_native_video_root_layout);
        ppsAdView.register(nativeAd);
        //标题
        TextView title = layout.findViewById(R.id.ad_title_tv);
        //广告
        NativeVideoView videoView = layout.findViewById(R.id.ad_video);
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int screenHeight = outSize.y;
        // Example: screen height 720 and factor 1 give height 720 and width 1080 × 720 / 720 =
        // 1080; with height 700 the integer math gives 756000 / 720 = 1050.
        int height = (int) (screenHeight * percentageOfAd);
        int width = 1080 * height / 720;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        lp.height = height;
        lp.width = width;
        Log.i(TAG, "高：" + height + " 宽：" + width);
        videoView.setLayoutParams(lp);
        //详情展示
        TextView cta = layout.findViewById(R.id.ad_show_detail_tv);
        //label
        TextView descTV = layout.findViewById(R.id.ad_label_tv);
        //下载按钮
        AppDownloadButton button = layout.findViewById(R.id.ad_download_btn);
        //close
        ImageView close = layout.findViewById(R.id.unlike_iv);
        //设置标题字样
        title.setText(nativeAd.getTitle());
        //设置label
        descTV.setText(nativeAd.getLabel());
        //设置cta
        cta.setText(nativeAd.getCta());

        List<View> clickViews = new ArrayList<>();
        //点击视图
        clickViews.add(cta);
        // Registers the ad again with the call-to-action as the clickable view and the video view
        // as the media view.
        ppsAdView.register(nativeAd, clickViews, videoView);
        if (ppsAdView.register(button)) {
            button.setVisibility(View.VISIBLE);
            button.refreshStatus();
        } else {
            button.setVisibility(View.GONE);
        }
        // The first image becomes the video's preview frame; the early return at the top
        // guarantees that it exists.
        AppUtils.loadImg(nativeAd.getImageInfos().get(0), videoView.getPreviewImageView());
        Log.i(TAG, "外层");
        //设置外层展示。
        SetWhichShow(WhichFocus.NativeAds);
        // Video and picture ads both go into the same container, and SetWhichShow(Unity) later
        // empties it.
        if (layout != null && flNativeContainer != null) {
            Log.i(TAG, "添加进来了");
            flNativeContainer.addView(layout);
        }
        // The close button does the same as the picture ad's close button: Unity goes back on top
        // and nativeAd is cleared.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetWhichShow(WhichFocus.Unity);
                nativeAd = null;
            }
        });
    }
    // 设置本页面什么应该展示在最外层。
    private void SetWhichShow(WhichFocus i) {
        // All children are removed first because a view can have only one parent; adding the
        // containers again without removing them would throw. The container added second is drawn
        // above the first.
        if (i == WhichFocus.NativeAds) {
            //设置最外层显示华为原生广告。
            rlRoot.removeAllViews();//先移除所有图层
            //为了避免Unity无法显示，背景为黑色。
            rlRoot.addView(flUnityContainer);//unity
            rlRoot.addView(flNativeContainer);//广告外层在最外层
            flNativeContainer.requestFocus();// 获取焦点
            flNativeContainer.setClickable(true);// 设置clickable
            Log.i(TAG, "rlRoot多少个子物体：" + rlRoot.getChildCount());
        } else if (i == WhichFocus.Unity) {
            //设置最外层显示Unity
            flNativeContainer.removeAllViews();//移除子窗口
            // The ad layout is dropped here so the next ad starts in an empty container.
            rlRoot.removeAllViews();//移除显示中的图层
            //重新添加
            rlRoot.addView(flNativeContainer);//广告
            rlRoot.addView(flUnityContainer);//unity在最外层
            flUnityContainer.requestFocus();// 获取焦点
            flUnityContainer.setClickable(true);// 设置clickable
        } else {
            //默认显示Unity
            flNativeContainer.removeAllViews();//移除子窗口
            // Falls back to the Unity-on-top layout; with a two-value enum only a null argument
            // reaches this branch.
            rlRoot.removeAllViews();//移除显示中的图层
            //重新添加
            rlRoot.addView(flNativeContainer);//广告
            rlRoot.addView(flUnityContainer);//unity在最外层
            flUnityContainer.requestFocus();// 获取焦点
            flUnityContainer.setClickable(true);// 设置clickable
        }
    }
    private NativeAdType RandomAdType() {
        Random random = new Random();
        // nextInt(10) yields 0 to 9: values 0 to 4 give a picture ad and 5 to 9 a video ad, an
        // even split.
        int result = random.nextInt(10);
        if (result <= 4) {
            Log.i(TAG,"result:"+result+" 图片");
            return NativeAdType.BigPicText;
        } else {
            Log.i(TAG,"result:"+result+" 视频");
            return NativeAdType.Video;
        }
    }

    //----------------------------华为初始化等需要的一些个方法-----------------------------------------------------------------
    private void init() {

        packageName = AppUtils.getPackageName(this);
        am = getAssets();
        // Layout and view ids are looked up by name at run time through the package name instead
        // of through R constants.
        int layoutMain = getResources().getIdentifier("activity_main3", "layout", packageName);
        setContentView(layoutMain);
        int rootId = getResources().getIdentifier("root", "id", packageName);
        rlRoot = findViewById(rootId);
        int adContainerId = getResources().getIdentifier("native_ad_container", "id", packageName);
        flNativeContainer = findViewById(adContainerId);
        int unityContainerId = getResources().getIdentifier("unityViewLayout", "id", packageName);
        flUnityContainer = findViewById(unityContainerId);
        //unity视图
        //把触摸焦点放在unity上
        flUnityContainer.addView(mUnityPlayer);
        // Unity gets input focus at start-up, matching the Unity-on-top state.
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG,"flNativeContainer.getChildCount()"+flNativeContainer.getChildCount());
        // When a clicked ad is still shown as the user comes back to the activity, the ad is
        // removed and Unity is put back on top.
        if (nativeAd!=null&&nativeAd.isClicked()&& flNativeContainer.getChildCount()>0){
            SetWhichShow(WhichFocus.Unity);
            nativeAd=null;
        }
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first; the ad is then removed only if it was clicked and is still
        // attached.
        super.onBackPressed();
        //在返回后需要从界面删除view
        if (nativeAd!=null&&nativeAd.isClicked()&& flNativeContainer.getChildCount()>0){
            SetWhichShow(WhichFocus.Unity);
            nativeAd=null;
        }
    }

    public void InitVideoAds() {

        HiAd.getInstance(this).enableUserInfo(true);

        // Loading is asynchronous; rewardAd stays null, and ShowVideoAD does nothing, until
        // onAdsLoaded stores a result.
        rewardAdLoader = new RewardAdLoader(this, new String[]{Constants.rewardAdId});// 定义AdLoader对象，传入广告位ID。
        // 2. 处理返回的广告对象。
        rewardAdLoader.setListener(new RewardAdListener() {
            // 3. 处理广告加载事件。
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> map) {
                if (!checkAdMap(map)) {
                    Log.e(TAG, "RewardAdListener.onAdsLoaded, ad.size:" + (map == null ? null : map.size()));
                    return;
                }
                // Keeps the first ad from the slot's list for the next ShowVideoAD call.
                rewardAd = map.get(Constants.rewardAdId).get(0);
                Log.e(TAG, "onAdsLoaded"); // 针对广告加载成功的处理。
                // Tells the Unity object that a reward video is ready; onAdFailed sends the
                // matching failure message.
                UnityPlayer.UnitySendMessage("WatchVideoContinue","LoadSuccessBasketBall","");
            }

            @Override
            public void onAdFailed(int errorCode) {

                UnityPlayer.UnitySendMessage("WatchVideoContinue","LoadFailBasketBall","");
                Log.e(TAG, "RewardAdListener.onAdFailed, errorCode:" + errorCode); // 针对广告加载失败的处理。
            }
        });
        // 4. 传入广告请求参数并启动广告加载。
        rewardAdLoader.loadAds(DeviceType.PHONE, Constants.isTest);
    }
    public void ShowVideoAD() {
        if (rewardAd == null) {
            return;
        }
        // 判断激励广告是否过期或生命周期结束
        if (rewardAd.isExpired() || !rewardAd.isValid()) {
            // An expired or invalid ad is silently skipped; no message is sent to Unity in that
            // case.
            return;
        }
        // 静音模式开启，有声播放传入false
        rewardAd.setMute(true);
        // The throttle runs after the validity checks, so a second tap within 500 ms of an
        // accepted one does nothing.
        if (isFastClick()) {
            return;
        }
        // The outcome reaches Unity through messages: onRewarded sends AfterVideoBasketBall, while
        // onAdClosed and onAdError send FailVideoBasketBall.
        rewardAd.show(this, new IRewardAdStatusListener() {
            @Override
            public void onRewarded() {
                Log.i(TAG, "激励广告任务完成，发放奖励");
                Toast.makeText(MainActivity.this,"恭喜您获得一次机会，3秒后继续比赛",Toast.LENGTH_LONG).show();
                UnityPlayer.UnitySendMessage("WatchVideoContinue","AfterVideoBasketBall","");
            }

            @Override
            public void onAdShown() {
                Toast.makeText(MainActivity.this,mRewardTips,Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "激励广告任务未完成，不发放奖励");
                UnityPlayer.UnitySendMessage("WatchVideoContinue","FailVideoBasketBall","");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdCompleted() {
            }

            @Override
            public void onAdError(int errorCode, int extra) {

                UnityPlayer.UnitySendMessage("WatchVideoContinue","FailVideoBasketBall","");
            }


        });
    }


    ///////////////私有的辅助方法/////////////////////////////////////////////////////////////
    // 过滤快速点击
    protected static boolean isFastClick() {
        // Example: with the last accepted call at 1000 ms, a call at 1300 ms returns true and
        // leaves the time unchanged; a call at 1600 ms returns false and records 1600.
        if (System.currentTimeMillis() - mLastClickTime < CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Shared guard for both loaders; it takes a raw Map because their value types differ.
     */
    private boolean checkAdMap(Map map){
        if (isDestroyed() || isFinishing()) {
            Log.e(TAG, "checkAdMap failed, activity.isDestoryed:" + isDestroyed() + ", activity.isFinishing:" + isFinishing());
            return false;
        }
        if (map == null || map.isEmpty()) {
            Log.e(TAG, "checkAdMap failed, ad.size:" + (map == null ? null : 0));
            return false;
        }
        return true;
    }
    //----------------------华为广告SDK部分--结束----------------------------------------------------


    public void BeforeReward() {

    }

    /**
     * Same effect as tapping an ad's close button.
     */
    public void HideAllAds() {
        SetWhichShow(WhichFocus.Unity);
        nativeAd = null;
    }

    public void LoadMyNativeAd() {

    }

    public void PlayMusic(MainActivity mainActivity, String fileName) {
        try {
            // The old player is released so that only one player holds audio resources at a time.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            // The file is opened from the app's assets through am, which init sets.
            AssetFileDescriptor descriptor = am.openFd(fileName);
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // setDataSource has already been called by now, so the descriptor is closed before
            // prepare.
            descriptor.close();
            player.setVolume(1f, 1f);
            player.setLooping(false);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e(TAG, "PlayMusic " + fileName, e);
        }
    }

    /**
     * Stops playback but keeps the player, which the next PlayMusic call releases.
     */
    public void StopMusic(View view) {
        if (player != null) {
            player.stop();
        }
    }

    public void SendEmail(String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // A mailto URI with ACTION_SENDTO limits the chooser to mail apps; the subject and body
        // are fixed strings.
        intent.setData(Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Title");
        intent.putExtra(Intent.EXTRA_TEXT, "Content");
        startActivity(intent);
    }

    public void RateUs(String packageName, String id) {
        // The store page is built from id alone; the packageName parameter is not read.
        Uri uri = Uri.parse("market://details?id=" + id);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Opens the store page for this app's own package; the url parameter is not read.
     */
    public void RateMe(String url) {
        Uri uri = Uri.parse("market://details?id=" + AppUtils.getPackageName(this));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shows the given text as a long toast.
     */
    public void ShowAlert(String show) {
       Toast.makeText(this,show,Toast.LENGTH_LONG).show();
    }
}
