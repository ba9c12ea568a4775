/*
 * Robolectric tests for the game screen, MainActivity, on a 480 × 900 dp screen at mdpi, so one
 * dip is one pixel. Native ads are put in before each showing. show() waits until the ad container
 * is filled, and top() reads which child of the root layout is drawn last. Reward-ad results are
 * checked through log entries tagged Unity, where the test expects each message sent to the game.
 * Toasts, started intents and the media player are read from their Robolectric shadows.
 */
package com.AlveTec.Hamburge.Huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.openalliance.ad.StubAds;
import com.huawei.openalliance.ad.StubAds.Ending;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h900dp-mdpi")
public class MainActivityTest {
    /**
     * A file URI to the project's launcher icon, relative to the working directory, so picture
     * loading reads from disk without a network.
     */
    private static final String PICTURE = new File("src/main/res/drawable/ic_launcher.png").toURI().toString();

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StubAds.clear();
        // The fast-click filter keeps its last time in a static field; each test starts unfiltered.
        Field lastClick = MainActivity.class.getDeclaredField("mLastClickTime");
        lastClick.setAccessible(true);
        // The field is static, so setLong takes a null target; setAccessible lets the test write
        // it whatever its access.
        lastClick.setLong(null, 0);
        // Tests that need a rebuilt screen call setUp again.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private ViewGroup view(int id) {
        return activity.findViewById(id);
    }

    private View top() {
        ViewGroup root = view(R.id.root);
        // The last child is drawn above the others, so this is the view on top.
        return root.getChildAt(root.getChildCount() - 1);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pictures load on another thread and post back to the main looper. This loop idles the looper
     * and sleeps in turn, up to 500 rounds of 10 ms (about 5 s), before asserting.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void show(int creativeType, boolean offersApp) throws InterruptedException {
        StubAds.clear();
        // The creative type and whether the ad offers an app choose the layout; the ad goes under
        // the native slot ids.
        StubAds.put(Constants.nativeAdIds, new StubAds.NativeAd(creativeType, "Title", "Label", "Open", PICTURE, offersApp));
        activity.ShowMyNativeAd();
        waitFor(() -> view(R.id.native_ad_container).getChildCount() > 0);
    }

    private static void assertHasPicture(ImageView image) throws InterruptedException {
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    private void assertGameOnTop() {
        assertSame(view(R.id.unityViewLayout), top());
        // A closed ad must also be removed from its container, not just covered.
        assertEquals(0, view(R.id.native_ad_container).getChildCount());
    }

    private List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void opensGameScreen() {
        ViewGroup unity = view(R.id.unityViewLayout);
        // At start, the game view is the first child of its layout and is on top.
        assertTrue(unity.getChildAt(0) instanceof UnityPlayer);
        assertSame(unity, top());
    }

    @Test
    public void showsPictureAd() throws Exception {
        show(3, false);
        assertSame(view(R.id.native_ad_container), top());
        assertEquals("Title", text(R.id.tv_ad_text));
        assertEquals("Label", text(R.id.tv_ad_source));
        // Type 3 without an app hides the install button.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_plane_install).getVisibility());
        assertHasPicture(activity.findViewById(R.id.iv_plane_icon));

        activity.findViewById(R.id.iv_ad_close).performClick();
        assertGameOnTop();
    }

    @Test
    public void pictureAdLayoutForAppsAndOtherTypes() throws Exception {
        show(9, true);
        // Type 9 with an app shows the install button and still has the picture view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_plane_install).getVisibility());
        assertNotNull(activity.findViewById(R.id.iv_plane_icon));
    }

    @Test
    public void noFillChangesNothing() {
        activity.ShowMyNativeAd();
        // No ad was put in, so the load answers with no ad and the game stays on top.
        shadowOf(Looper.getMainLooper()).idle();
        assertGameOnTop();
    }

    @Test
    public void pictureAdSizesFollowScreen() throws Exception {
        // Close mark, picture width and height at mdpi (1 px a dip): full size on a tall screen,
        // scaled by height / 820 at 820 px high or less, and 1080 wide at that factor in landscape.
        String[][] cases = {
                {"w480dp-h900dp-mdpi", "50 480 270"},
                {"w400dp-h720dp-mdpi", "43 351 197"},
                {"w800dp-h410dp-mdpi", "25 540 304"}};
        for (String[] c : cases) {
            // New qualifiers take effect for activities built afterwards, so setUp rebuilds the
            // screen.
            RuntimeEnvironment.setQualifiers(c[0]);
            setUp();
            show(3, false);
            View close = activity.findViewById(R.id.iv_ad_close);
            View picture = activity.findViewById(R.id.iv_plane_icon);
            // For example, 410 px high in landscape gives a factor of 0.5: the close mark is 50 ×
            // 0.5 = 25 and the picture width is 1080 × 0.5 = 540.
            assertEquals(c[0], c[1], close.getLayoutParams().width + " " + picture.getLayoutParams().width
                    + " " + picture.getLayoutParams().height);
            assertEquals(close.getLayoutParams().width, close.getLayoutParams().height);
        }
    }

    @Test
    public void showsVideoAd() throws Exception {
        show(6, false);
        assertSame(view(R.id.native_ad_container), top());
        assertEquals("Title", text(R.id.ad_title_tv));
        assertEquals("Label", text(R.id.ad_label_tv));
        assertEquals("Open", text(R.id.ad_show_detail_tv));
        View video = activity.findViewById(R.id.ad_video);
        // The video is 900 px high, the screen's height, and 1350 wide, 1.5 times that.
        assertEquals(900, video.getLayoutParams().height);
        assertEquals(1350, video.getLayoutParams().width);
        // The preview picture loads on another thread, so this waits for it.
        assertHasPicture(((com.huawei.openalliance.ad.views.NativeVideoView) video).getPreviewImageView());

        activity.findViewById(R.id.unlike_iv).performClick();
        assertGameOnTop();
    }

    @Test
    public void clickedAdIsTakenOffOnResumeAndBack() throws Exception {
        show(3, false);
        // A pause and resume with no click leaves the ad showing.
        controller.pause().resume();
        assertSame(view(R.id.native_ad_container), top());

        activity.findViewById(R.id.native_ad_container_airplane).performClick();
        // After the ad is clicked, the next resume takes it off.
        controller.pause().resume();
        assertGameOnTop();

        show(6, false);
        activity.findViewById(R.id.ad_show_detail_tv).performClick();
        // For a video ad, a tap on its detail text followed by back also takes it off.
        activity.onBackPressed();
        assertGameOnTop();
    }

    @Test
    public void loadsRewardAd() {
        // With no reward ad put in the load fails, and with one it succeeds; each sends its own
        // message, in that order.
        activity.InitVideoAds();
        shadowOf(Looper.getMainLooper()).idle();
        StubAds.put(Constants.rewardAdId, new StubAds.RewardAd(false, true, Ending.WATCHED));
        activity.InitVideoAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("WatchVideoContinue LoadFailBasketBall ", "WatchVideoContinue LoadSuccessBasketBall "),
                unityMessages());
    }

    private StubAds.RewardAd showReward(StubAds.RewardAd ad) {
        StubAds.put(Constants.rewardAdId, ad);
        activity.InitVideoAds();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the load messages, so only those from showing are compared.
        ShadowLog.clear();
        activity.ShowVideoAD();
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void rewardAdWatchedGivesReward() {
        StubAds.RewardAd ad = showReward(new StubAds.RewardAd(false, true, Ending.WATCHED));
        // The ad is muted before it is shown.
        assertTrue(ad.muted);
        assertTrue(ShadowToast.showedToast("视频播放完成可以获取一次免费复活机会"));
        assertTrue(ShadowToast.showedToast("恭喜您获得一次机会，3秒后继续比赛"));
        assertEquals(List.of("WatchVideoContinue AfterVideoBasketBall ", "WatchVideoContinue FailVideoBasketBall "),
                unityMessages());

        activity.ShowVideoAD();
        // A second call after the ad was used does not show it again.
        assertEquals(1, ad.shown);
    }

    @Test
    public void rewardAdClosedOrFailedGivesNoReward() throws Exception {
        for (Ending ending : new Ending[]{Ending.CLOSED_EARLY, Ending.ERROR}) {
            // Each ending starts from a fresh screen, so messages and state do not carry over.
            setUp();
            showReward(new StubAds.RewardAd(false, true, ending));
            assertEquals(List.of("WatchVideoContinue FailVideoBasketBall "), unityMessages());
        }
    }

    @Test
    public void rewardAdNotShownWithoutUsableAd() throws Exception {
        // Showing before any load must not throw.
        activity.ShowVideoAD();
        for (StubAds.RewardAd ad : new StubAds.RewardAd[]{
                new StubAds.RewardAd(true, true, Ending.WATCHED), new StubAds.RewardAd(false, false, Ending.WATCHED)}) {
            setUp();
            showReward(ad);
            // An expired ad, or one that is not valid, is not shown and sends nothing.
            assertEquals(0, ad.shown);
            assertEquals(List.of(), unityMessages());
        }
    }

    @Test
    public void playsAndStopsSound() {
        // The media-player shadow needs media info for a source before it can play it; every
        // source gets 400 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        activity.PlayMusic(activity, "1_watch.mp3");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.player).getState());

        activity.StopMusic(null);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(activity.player).getState());
    }

    @Test
    public void sendsEmail() {
        activity.SendEmail("player@example.com");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:player@example.com"), mail.getData());
        // The subject and text are fixed; only the address comes from the caller.
        assertEquals("Title", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Content", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void opensStorePages() {
        // RateUs opens the store page of its second argument, and RateMe uses this app's own
        // package; neither uses the first argument here.
        activity.RateUs("ignored", "com.example.game");
        assertEquals(Uri.parse("market://details?id=com.example.game"), shadowOf(activity).getNextStartedActivity().getData());
        activity.RateMe("ignored");
        Intent own = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, own.getAction());
        assertEquals(Uri.parse("market://details?id=com.AlveTec.Hamburge.Huawei"), own.getData());
    }

    @Test
    public void showsAlert() {
        activity.ShowAlert("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // Alerts show as long toasts.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void hideAllAdsTakesAdOff() throws Exception {
        show(3, false);
        // HideAllAds removes a showing native ad and puts the game back on top.
        activity.HideAllAds();
        assertGameOnTop();
    }
}
