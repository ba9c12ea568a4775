/*
 * Robolectric tests that run the splash screen from a cold start to the game screen, MainActivity.
 * Each test first sets what a launch would find: the stored agreement answer, the granted
 * permissions and whether the splash slot has an ad. It then builds and resumes the activity and
 * runs its main-thread work. Finally it checks which layout shows and whether the screen started
 * MainActivity and finished or stayed. Timers are driven by advancing the main looper's clock.
 */
package com.AlveTec.Hamburge.Huawei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.huawei.openalliance.ad.StubAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HorizonSplashAdActivityTest {
    /**
     * The permissions the screen checks, in the order its request lists them; request arrays are
     * compared against this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HorizonSplashAdActivity> controller;
    private HorizonSplashAdActivity activity;

    @Before
    public void setUp() {
        // Ads are kept in a static map, so without clearing, an ad put in by an earlier test would
        // show a splash ad in a later one.
        StubAds.clear();
    }

    /** Builds the screen as a launch after the given answers would find it, not yet created. */
    private void prepare(boolean accepted, String... granted) {
        if (accepted) {
            // Acceptance is stored as isRead = false, the value the accept button writes (see the
            // accept test), so this launch skips the agreement.
            app.getSharedPreferences("Agreement", 0).edit().putBoolean("isRead", false).commit();
        }
        shadowOf(app).grantPermissions(granted);
        controller = Robolectric.buildActivity(HorizonSplashAdActivity.class);
        // The instance exists but is not yet created, so a test can change its state, such as
        // multi-window mode, before onCreate runs.
        activity = controller.get();
    }

    private void launch(boolean accepted, String... granted) {
        prepare(accepted, granted);
        controller.setup();
        // Runs the tasks the activity posted to the main looper during setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void putSplashAd() {
        // Filed under the splash slot ids, so the screen finds an ad available; it has no picture
        // URL.
        StubAds.put(Constants.splashAdIds, new StubAds.NativeAd(3, "t", "l", "c", null, false));
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void assertWentToMain() {
        // Reading the next started intent removes it, so each start can be checked only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private void assertStayed() {
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    private void advance(long millis) {
        // Moves the main looper's clock forward and runs each task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstLaunchShowsAgreement() {
        launch(false);
        WebView webView = activity.findViewById(R.id.wv_agreement);
        // A first launch with no stored answer loads the agreement page from the app's assets.
        assertEquals("file:///android_asset/www/agreement.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, visibility(R.id.alvetec_agreement));
        assertEquals(View.GONE, visibility(R.id.alvetec_layout));
        assertStayed();
    }

    @Test
    public void declineEndsApp() {
        launch(false);
        SecurityManager previous = System.getSecurityManager();
        // Declining ends the process with System.exit. A manager whose exit check throws turns
        // that into an exception carrying the status, so the test JVM keeps running. The empty
        // permission check lets other checks pass, including putting the old manager back in the
        // finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.findViewById(R.id.tv_have_unRead).performClick();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void acceptIsRememberedAndAsksForMissingPermissions() {
        // Only write storage is granted, so the request must hold the other two, indexes 0 and 2,
        // with request code 100.
        launch(false, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tv_have_Read).performClick();

        // A default of true makes this check fail if accepting wrote nothing.
        assertFalse(app.getSharedPreferences("Agreement", 0).getBoolean("isRead", true));
        assertEquals(View.GONE, visibility(R.id.alvetec_agreement));
        assertEquals(View.VISIBLE, visibility(R.id.alvetec_layout));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{PERMISSIONS[0], PERMISSIONS[2]}, request.requestedPermissions);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void acceptWithAllGrantedFetchesAd() {
        // With every permission granted there is no request, and with no ad put in, the screen
        // goes straight to MainActivity.
        launch(false, PERMISSIONS);
        activity.findViewById(R.id.tv_have_Read).performClick();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertWentToMain();
    }

    @Test
    public void laterLaunchSkipsAgreement() {
        launch(true, PERMISSIONS);
        assertEquals(View.GONE, visibility(R.id.alvetec_agreement));
        assertEquals(View.VISIBLE, visibility(R.id.alvetec_layout));
        assertWentToMain();
    }

    @Test
    public void permissionAnswer() {
        launch(true);
        // With all three denied, the screen names the missing phone-state permission in a toast,
        // opens this app's settings page and finishes.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(100, PERMISSIONS, denied);
        assertEquals("应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.AlveTec.Hamburge.Huawei"), settings.getData());
        assertTrue(activity.isFinishing());

        // A second launch replaces the controller and activity, so the assertions below check the
        // new one.
        launch(true);
        // Only phone state is granted, both on the application and in the results, and that alone
        // is enough to go on to MainActivity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(100, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertWentToMain();
    }

    @Test
    public void splashAdLoadsAndTapGoesToMain() {
        putSplashAd();
        launch(true, PERMISSIONS);
        assertEquals(View.GONE, visibility(R.id.alvetec_agreement));
        assertEquals(View.GONE, visibility(R.id.alvetec_layout));
        assertStayed();

        activity.findViewById(R.id.pps_splash_view).performClick();
        assertWentToMain();
    }

    @Test
    public void splashAdTimesOutOnlyWithFocus() {
        putSplashAd();
        launch(true, PERMISSIONS);
        // Without window focus, 5000 ms pass and the timeout does not fire.
        controller.windowFocusChanged(false);
        advance(5000);
        assertStayed();

        launch(true, PERMISSIONS);
        controller.windowFocusChanged(true);
        // With focus, 4900 ms is not yet enough; the next 100 ms bring the total to 5000 and the
        // screen moves on.
        advance(4900);
        assertStayed();
        advance(100);
        assertWentToMain();
    }

    @Test
    public void multiWindowGoesToMain() {
        putSplashAd();
        prepare(true, PERMISSIONS);
        // Set before setup, so the screen is in multi-window mode from creation.
        shadowOf(activity).setInMultiWindowMode(true);
        controller.setup();
        assertWentToMain();

        launch(true, PERMISSIONS);
        assertStayed();
        shadowOf(activity).setInMultiWindowMode(true);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        // A landscape configuration change while in multi-window mode also sends the screen to
        // MainActivity.
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        assertWentToMain();
    }

    @Test
    public void backAndHomeAreSwallowed() {
        launch(false);
        // Back and home return true, so they are consumed; other keys such as A are not.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertStayed();
    }

    @Test
    public void comingBackFromBackgroundGoesToMain() {
        putSplashAd();
        launch(true, PERMISSIONS);
        controller.pause().stop();
        // While stopped, 5000 ms pass without leaving the screen; coming back through restart
        // sends it to MainActivity.
        advance(5000);
        assertStayed();

        controller.restart();
        assertWentToMain();
    }
}
