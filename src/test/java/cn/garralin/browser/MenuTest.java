/*
 * Opens MainActivity's menu and taps each item, then checks the effect: image and text-size
 * settings on every web view and in ACache, a saved screenshot with its dialog and media-store
 * entry, started activities, and exit. menu asserts the menu opened and closed around each tap,
 * and allWebViews adds the home page's web view to the tab list, since settings must reach both.
 * Tests that check an animation's end state first run the looper for 400.
 */
package cn.garralin.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.garralin.browser.activity.DownloadActivity;
import cn.garralin.browser.activity.MainActivity;
import cn.garralin.browser.activity.SettingActivity;
import cn.garralin.browser.activity.combine.CombineActivity;
import cn.garralin.browser.base.BaseApplication;
import cn.garralin.browser.fragment.WebFragment;
import cn.garralin.browser.utils.ACache;
import cn.garralin.browser.web.YWebView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * No-image mode, text size, screenshot, menu and exit: all through the menu's items.
 */
public class MenuTest extends AppTest {

    private MainActivity activity;

    /** Opens the menu and taps an item, which closes the menu (the toolbar's buttons show again). */
    private void menu(int item) {
        click(activity.findViewById(R.id.iv_main_menu_tabcenter));
        // INVISIBLE here shows the menu is open before the item is tapped.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_main_menu_home).getVisibility());
        click(activity.findViewById(item));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_main_menu_home).getVisibility());
    }

    /** A new tab through the tab list's "+". */
    private YWebView newTab() {
        click(activity.findViewById(R.id.iv_main_menu_toggle));
        click(activity.findViewById(R.id.iv_add_web));
        // The tab just added is the last in WebFragment.webViewList.
        return WebFragment.webViewList.get(WebFragment.webViewList.size() - 1);
    }

    private List<YWebView> allWebViews() {
        List<YWebView> all = new ArrayList<>(WebFragment.webViewList);
        // The home page's web view is the first child of frame_home_web and is not in webViewList.
        all.add((YWebView) ((FrameLayout) activity.findViewById(R.id.frame_home_web)).getChildAt(0));
        return all;
    }

    private int icon(int id) {
        // Compares icons by the resource they were loaded from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void noPicModeStopsImagesInEveryWebView() {
        // A tab opened before the toggle and one opened after must both follow the setting.
        activity = startMain();
        newTab();
        menu(R.id.linear_no_pic);
        assertEquals("无图模式已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.menu_no_pic_mode_press, icon(R.id.iv_no_pic));
        // The default is the opposite of the expected value, so a missing key fails the check.
        assertTrue(ACache.getInstance().getBoolean("nopic", false));
        newTab();
        for (YWebView webView : allWebViews()) {
            assertFalse(webView.getSettings().getLoadsImagesAutomatically());
            assertTrue(webView.getSettings().getBlockNetworkImage());
        }
        // Toggled off again, every web view loads images.
        menu(R.id.linear_no_pic);
        assertEquals("无图模式已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.slt_menu_no_pic_mode, icon(R.id.iv_no_pic));
        assertFalse(ACache.getInstance().getBoolean("nopic", true));
        for (YWebView webView : allWebViews()) {
            assertTrue(webView.getSettings().getLoadsImagesAutomatically());
            assertFalse(webView.getSettings().getBlockNetworkImage());
        }
    }

    @Test
    public void textSizeOnlyOnWebPageAppliesToEveryWebView() {
        // Disabled on the home page; enabled once a tab is open.
        activity = startMain();
        assertFalse(activity.findViewById(R.id.linear_textsize).isEnabled());
        newTab();
        assertTrue(activity.findViewById(R.id.linear_textsize).isEnabled());
        menu(R.id.linear_textsize);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.tv_textsize_big));
        assertFalse(popup.isShowing());
        // The big size stores 125 and sets each web view's text zoom to 125, including a tab
        // opened later.
        assertEquals(125, ACache.getInstance().getInt("textSize", 0));
        newTab();
        for (YWebView webView : allWebViews()) {
            assertEquals(125, webView.getSettings().getTextZoom());
        }
    }

    /**
     * Native graphics: the media store decodes the saved file, which legacy graphics can't.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void screenshotIsSavedShownAndAddedToMediaStore() throws Exception {
        activity = startMain();
        View decor = activity.getWindow().getDecorView();
        menu(R.id.linear_clip_screen);
        // Gives the screenshot work looper time to finish before the directory is read.
        idleFor(250);
        File[] files = new File(BaseApplication.getCachedir(), "screenshot").listFiles();
        assertEquals(1, files.length);
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The screen as it is, the closed menu and its cover already gone.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        assertTrue(png.sameAs(screen));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Bitmap shown = ((BitmapDrawable) ((ImageView) dialog.getCustomView().findViewById(R.id.iv_screen)).getDrawable()).getBitmap();
        // The dialog's image keeps the screen's full width.
        assertEquals(decor.getWidth(), shown.getWidth());
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The file is inserted into external images and announced with a media scanner broadcast.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());

        // The file can't be written: a failure toast, no second dialog.
        BaseApplication.cacheDir = files[0].getPath();
        menu(R.id.linear_clip_screen);
        idleFor(250);
        assertEquals("截图失败", ShadowToast.getTextOfLatestToast());
        // The same dialog object is still the latest, so no new one opened.
        assertTrue(dialog == ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuOpensOverCoverAndItemsReachTheirTargets() {
        activity = startMain();
        View menu = activity.findViewById(R.id.linear_menu);
        View cover = activity.findViewById(R.id.view_cover);
        click(activity.findViewById(R.id.iv_main_menu_tabcenter));
        // After 400 of looper time the opening animation has ended: the menu sits at translation 0
        // and the cover is fully opaque.
        idleFor(400);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(0f, menu.getTranslationY(), 0f);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(1f, cover.getAlpha(), 0f);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_main_menu_back).getVisibility());
        // The cover closes it.
        click(cover);
        idleFor(400);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_main_menu_back).getVisibility());

        // Refresh reloads home, or the current tab on a web page; each item closes the menu.
        YWebView home = allWebViews().get(0);
        // On home, refresh reloads the home web view; on a web page it reloads only the current
        // tab, and home's count stays at 1.
        menu(R.id.linear_refresh);
        assertEquals(1, shadowOf(home).getReloadInvocations());
        YWebView tab = newTab();
        menu(R.id.linear_refresh);
        assertEquals(1, shadowOf(tab).getReloadInvocations());
        assertEquals(1, shadowOf(home).getReloadInvocations());
        // Combine, download and setting each start their own activity.
        menu(R.id.linear_combine);
        assertEquals(CombineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu(R.id.linear_download);
        assertEquals(DownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu(R.id.linear_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idleFor(400);
        assertEquals(View.GONE, menu.getVisibility());

        // Back with the menu open only closes it; back on home then exits.
        click(activity.findViewById(R.id.iv_main_menu_home));
        click(activity.findViewById(R.id.iv_main_menu_tabcenter));
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        idleFor(400);
        assertEquals(View.GONE, menu.getVisibility());
        activity.onBackPressed();
        idle();
        assertExitScheduled(activity);
    }

    @Test
    public void exitFinishesEveryScreenAndEndsTheProcessLater() {
        activity = startMain();
        menu(R.id.linear_setting);
        // The settings screen is built from the started intent, so exit can be checked to finish
        // it as well.
        Activity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idleFor(400);
        click(activity.findViewById(R.id.iv_main_menu_tabcenter));
        click(activity.findViewById(R.id.linear_exit));
        assertTrue(setting.isFinishing());
        assertExitScheduled(activity);
    }

    /**
     * The activity finished, and the process ends 500 ms later: the main looper's last task then.
     * The clock is never advanced that far.
     */
    private static void assertExitScheduled(Activity activity) {
        assertTrue(activity.isFinishing());
        // The clock is never moved forward, so the exit task stays queued and its due time can be
        // read.
        long exitAt = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis();
        assertEquals(500, exitAt - SystemClock.uptimeMillis());
    }
}
