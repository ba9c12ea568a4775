/*
 * Runs a splash screen that first gates on an agreement page, then asks for runtime permissions
 * and shows a Huawei splash ad before moving on to MainActivity. onCreate reads the "isRead" flag
 * from the "Agreement" preferences: while it is true, including first launch since true is the
 * default, the agreement is shown and must be accepted or the process ends; accepting stores false
 * so later launches skip it. Both paths then run checkAndRequestPermissions on API 23 and above,
 * or fetchSplashAd directly below it. Every exit to MainActivity goes through next(), which
 * hasPaused lets through once until onRestart clears it, and a 5000 ms handler message forces that
 * exit if the ad never dismisses itself.
 */
package com.AlveTec.Hamburge.Huawei;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;

import java.util.ArrayList;
import java.util.List;

public class HorizonSplashAdActivity extends Activity {
        private static final String TAG = "HorizonTest";
        private ViewGroup mContainer;
        private LinearLayout llAgreement;
        private WebView mWebView;
        private FrameLayout alvetec_layout;
        private Button Cancel,Read;
        private final String APP_TITLE = "示例应用";
        private final String APP_DESC = "寓教于乐";
        /**
         * Tags the permission request so onRequestPermissionsResult acts only on its own result.
         */
        private static final int REQUEST_PERMISSIONS_CODE = 100;
        /**
         * Filled by checkAndRequestPermissions with each permission not yet granted; an empty list
         * after its three checks means the ad can be fetched at once.
         */
        private List<String> mNeedRequestPMSList = new ArrayList<>();
        private String content="";
        // 开屏方向
        private int orientation = 1;
        // 设备类型
        private int deviceType = DeviceType.PHONE;
        // 默认口号
        private int defaultSlogan = R.drawable.default_slogan;
        // 获取焦点的状态
        private boolean hasPaused = false;
        // 开屏广告加载超时时间
        private static final int FETCH_TIME_OUT = 3000;
        // 开屏广告展示超时时间
        private static final int AD_TIMEOUT = 5000;
        // 开屏广告加载Msg
        private static final int MSG_AD_TIMEOUT = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashad2);
        Log.d(TAG, "onCreate");
        // 设置全屏（全面屏的适配）
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_TRANSLUCENT_NAVIGATION exists from KitKat (API 19) on, so older devices keep only
        // the fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        mContainer = findViewById(R.id.splash_ad_view);

        mWebView=findViewById(R.id.wv_agreement);
        // Loads the agreement page from the app's bundled assets, so it shows without any network
        // access.
        mWebView.loadUrl("file:///android_asset/www/agreement.html");

        llAgreement = findViewById(R.id.alvetec_agreement);
        alvetec_layout = findViewById(R.id.alvetec_layout);
        Cancel = findViewById(R.id.tv_have_unRead);
        Read = findViewById(R.id.tv_have_Read);

        SharedPreferences sharedPreferences = getSharedPreferences("Agreement", MODE_PRIVATE);
        // With no stored value the default true applies, so a first launch shows the agreement;
        // only accepting it writes false.
        boolean isRead = sharedPreferences.getBoolean("isRead", true);

        if(isRead){
            llAgreement.setVisibility(View.VISIBLE);
            alvetec_layout.setVisibility(View.GONE);

            // Declining ends the whole process, not just this activity, so the app cannot be used
            // without accepting.
            Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击取消后，退出程序
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            });

            Read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAgreement.setVisibility(View.GONE);
                    alvetec_layout.setVisibility(View.VISIBLE);
                    // commit() writes the flag synchronously before the permission step, so the
                    // next launch skips the agreement even if this one ends during the permission
                    // prompt.
                    getSharedPreferences("Agreement",MODE_PRIVATE).edit().putBoolean("isRead",false).commit();

                    // Runtime permissions exist from Marshmallow (API 23) on; below it they are
                    // granted at install, so the ad is fetched directly.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        checkAndRequestPermissions();
                    }
                    else {
                        fetchSplashAd();
                    }
                }
            });
        }
        else
        {
            llAgreement.setVisibility(View.GONE);
            alvetec_layout.setVisibility(View.VISIBLE);

            // Same branch as after accepting, taken on every launch where the agreement was
            // already accepted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermissions();
            } else {
                fetchSplashAd();
            }

        }
    }

    /**
     * Fires AD_TIMEOUT (5000 ms) after loadAd(). It jumps only while this window has focus;
     * without focus it is sent again AD_TIMEOUT later.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (hasWindowFocus()) {
                Log.d(TAG, "timeoutHandler");
                next();
            } else {
                // Re-posting instead of jumping keeps the app from leaving while another window
                // holds focus; onStop removes any pending message so the loop stops in the
                // background.
                timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
            }
            return false;
        }
    });


    /**
     * Several sources call this: the ad listener, the timeout, the multi-window checks and
     * onRestart. The hasPaused guard lets only the first start MainActivity, and onStop also sets
     * it so nothing jumps while stopped until onRestart clears it.
     */
    private void next() {
        if (!hasPaused) {
            // 防止开屏广告获取到焦点后背后调到主页面和开发者自己跳转页面冲突
            hasPaused = true;
            Log.d(TAG, "jump into application");
            Intent intent = new Intent(HorizonSplashAdActivity.this, MainActivity.class);
            startActivity(intent);
            // finish() takes the splash off the back stack, so pressing back in MainActivity does
            // not return here.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed so the agreement and splash cannot be left with the back key;
        // other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)){
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void fetchSplashAd() {
            // In multi-window mode the ad is skipped and the app continues at once.
            if (isMultiWin()) {
                Log.d(TAG, "isMultiWin");
                next();
                return;
            }
            HiAd.getInstance(this).enableUserInfo(true);
            // 广告位ID
            List<String> adIds = new ArrayList<String>(1);
            // The slot list holds a single entry, the splash ID from Constants.
            adIds.add(Constants.splashAdIds);

            AdSlotParam.Builder slotParamBuilder = new AdSlotParam.Builder();
            // 广告位ID
            slotParamBuilder.setAdIds(adIds).setDeviceType(deviceType).setOrientation(orientation);
            // 设置没有下发开屏广告时的默认口号超时时间
            HiAdSplash.getInstance(this).setSloganDefTime(2 * 1000);

            // 检测本地是否有可用的开屏广告
            if (!HiAdSplash.getInstance(this).isAvailable(slotParamBuilder.build())) {
                // No locally available ad for this slot means there is nothing to show, so the app
                // moves on now instead of waiting for the timeout.
                next();
                return;
            }

            // The slot parameters are built again from the same builder, so the view gets the same
            // ID, device type and orientation that passed the availability check.
            PPSSplashView mSplashView = findViewById(R.id.pps_splash_view);
            // 设置广告位参数
            mSplashView.setAdSlotParam(slotParamBuilder.build());
            // 加载默认口号
            mSplashView.setSloganResId(defaultSlogan);
            // 设置应用图标视图
            mSplashView.setLogo(findViewById(R.id.logo));
            // 加载应用图标
            mSplashView.setLogoResId(R.drawable.ic_launcher);
            // 加载应用名称
            mSplashView.setMediaNameResId(R.string.app_name);

            // 设置广告加载监听器
            mSplashView.setAdListener(new AdListener() {
                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "onAdDismissed");
                    // Dismissal is the normal end of a shown ad and hands over to the app.
                    next();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load only logs; the app still moves on when the 5000 ms timeout
                    // message fires and the window has focus.
                    Log.d(TAG, "onAdFailedToLoad: " + errorCode);
                }

                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "onAdLoaded");
                    llAgreement.setVisibility(View.GONE);
                    alvetec_layout.setVisibility(View.GONE);
                    // 广告加载成功
                }
            });
            // 获取开屏广告
            mSplashView.loadAd();
            // 设置开屏广告拉取超时退出
            timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            // Removing pending messages first keeps a repeated fetch from stacking two timeouts;
            // the one sent here fires 5000 ms after loadAd.
            timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);

    }

    /**
     * 申请权限
     */
    private void checkAndRequestPermissions() {
        // Each permission is checked separately and only missing ones are added, so a device with
        // all three granted fetches the ad without any dialog.
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        //存储权限
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (0 == mNeedRequestPMSList.size()) {
            Log.i(TAG, "0 == mNeedRequestPMSList.size()");
            // 开屏广告初始化
            fetchSplashAd();
        } else {
            // The dialog's answer arrives in onRequestPermissionsResult under
            // REQUEST_PERMISSIONS_CODE.
            ActivityCompat.requestPermissions(this, mNeedRequestPMSList.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * 处理请求响应
     *
     * @param requestCode  请求码
     * @param permissions  请求要授权的列表
     * @param grantResults 授权结果列表
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Only READ_PHONE_STATE decides the outcome; storage or location may be denied and the
            // ad is still fetched.
            if (hasNecessaryPMSGranted()) {
                Log.i(TAG, "hasNecessaryPMSGranted()");
                // 开屏广告初始化
                fetchSplashAd();
            } else {
                // 应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击"应用权限"，打开所需要的权限
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，打开所需要的权限。",
                        Toast.LENGTH_LONG).show();
                // When it is denied, the app's own system settings page is opened and the splash
                // closes, so the user must grant the permission and start the app again.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
            }
        }
    }

    private boolean hasNecessaryPMSGranted() {
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)) {
            return false;
        }
        return true;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change that leaves the activity in multi-window mode continues to the
        // app, matching the check at the start of fetchSplashAd.
        if (isMultiWin()) {
            next();
        }
    }

    private boolean isMultiWin() {
        // isInMultiWindowMode exists only from Nougat (API 24), so older devices always get false
        // here.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode();
    }

    @Override
    protected void onStop() {
        // Stopping cancels the pending timeout and sets hasPaused, so neither the handler nor the
        // ad listener jumps while the activity is in the background.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back clears the flag and continues to MainActivity at once, rather than showing
        // the splash again.
        hasPaused = false;
        next();
    }
}
