/*
 * Drives the main menu, the settings screen and the brightness screen with real clicks, touches
 * and key presses under Robolectric, then checks what ACache saved, what the widgets show and what
 * the window applies. Each screen is reached the way a user would reach it: `openSettings` and
 * `openBrightness` chain clicks, take the intent the previous activity recorded, and `start`
 * checks that intent's target before building the activity from it. Brightness is checked on three
 * scales: the system's 0-255, the slider's 0-100 and the window's 0-1. Switch states must survive
 * closing and reopening a screen. Content observers on the system brightness URI must be removed
 * when a screen is destroyed.
 */
package cn.garralin.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import cn.garralin.browser.activity.BrightnessActivity;
import cn.garralin.browser.activity.MainActivity;
import cn.garralin.browser.activity.SettingActivity;
import cn.garralin.browser.commons.DownloadTaskPool;
import cn.garralin.browser.utils.ACache;
import cn.garralin.browser.widget.Slider;

import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Settings and brightness, from the main menu.
 */
public class SettingsTest extends AppTest {

    @Test
    public void settingsSwitchesAreSavedAndShownAsSaved() {
        MainActivity main = startMain();
        SettingActivity setting = openSettings(main);
        SwitchButton recover = setting.findViewById(R.id.switch_recover_web);
        SwitchButton wifi = setting.findViewById(R.id.switch_only_wifi);
        SwitchButton night = setting.findViewById(R.id.switch_night_mode);
        // The switches show the defaults their readers use.
        assertFalse(recover.isChecked());
        assertTrue(wifi.isChecked());
        assertFalse(night.isChecked());

        // Each click flips its switch's default, so the saved values read back below are the
        // opposite of the assertions above.
        click(recover);
        click(wifi);
        click(night);
        assertTrue(ACache.getInstance().getBoolean("recoverWeb", false));
        assertFalse(ACache.getInstance().getBoolean("onlyWifiDownloadIsOpen", true));
        // The download pool's static flag must follow the saved value at once, not only after a
        // restart.
        assertFalse(DownloadTaskPool.onlyWifiDownloadIsOpen);
        assertTrue(ACache.getInstance().getBoolean("nightMode", false));

        // Opened again, the screen shows what was saved.
        click(setting.findViewById(R.id.actionbar_back));
        // The back button only finishes the activity; Robolectric does not destroy it here, so
        // `isFinishing` is the observable result.
        assertTrue(setting.isFinishing());
        // Going through the menu again builds a fresh `SettingActivity`, which can only show these
        // states by reading them back from ACache.
        setting = openSettings(main);
        assertTrue(((SwitchButton) setting.findViewById(R.id.switch_recover_web)).isChecked());
        assertFalse(((SwitchButton) setting.findViewById(R.id.switch_only_wifi)).isChecked());
        assertTrue(((SwitchButton) setting.findViewById(R.id.switch_night_mode)).isChecked());

        click(setting.findViewById(R.id.linear_brightness));
        // Only the recorded intent is checked here; the brightness activity itself is not started.
        assertEquals(BrightnessActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void brightnessFollowsSystemOrTheSlider() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The level is stored before `MainActivity` starts, so the first read already sees 102.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 102);
        MainActivity main = startMain();
        ActivityController<BrightnessActivity> controller = openBrightness(main);
        BrightnessActivity brightness = controller.get();
        SwitchButton follow = brightness.findViewById(R.id.switch_brightness);
        Slider slider = brightness.findViewById(R.id.slider_brightness);

        // Following by default: locked slider at the system level (102 of 255 = 40), applied whole.
        assertTrue(follow.isChecked());
        assertFalse(slider.isEnabled());
        assertEquals(40, slider.getProgress());
        assertEquals(102 / 255f, window(brightness), 0.001f);
        assertEquals(102, ACache.getInstance().getInt("brightnessValue", -1));
        // The slider is disabled while following the system, so a touch at its end must leave it
        // at 40.
        touchEnd(slider);
        assertEquals(40, slider.getProgress());
        // A system change moves the slider and the window.
        systemBrightness(resolver, 204);
        // 204 / 255 = 0.8, which gives 80 on the slider.
        assertEquals(80, slider.getProgress());
        assertEquals(204 / 255f, window(brightness), 0.001f);

        click(follow);
        // Turning the switch off is saved under `brightnessIsOpen`, and only then does the slider
        // accept input.
        assertFalse(ACache.getInstance().getBoolean("brightnessIsOpen", true));
        assertTrue(slider.isEnabled());
        // The user drags to the end: full brightness, saved on the 0-255 scale.
        touchEnd(slider);
        assertEquals(100, slider.getProgress());
        assertEquals(1f, window(brightness), 0.001f);
        // 100 on the slider maps back to 255 on the system scale.
        assertEquals(255, ACache.getInstance().getInt("brightnessValue", -1));
        slider.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // One left key press steps 5 down; 95 × 255 / 100 = 242.25, which is saved as 242.
        assertEquals(95, slider.getProgress());
        assertEquals(242, ACache.getInstance().getInt("brightnessValue", -1));
        // Not following, a system change leaves the slider and window as the user set them.
        systemBrightness(resolver, 51);
        assertEquals(95, slider.getProgress());
        assertEquals(242 / 255f, window(brightness), 0.001f);

        click(brightness.findViewById(R.id.actionbar_back));
        assertTrue(brightness.isFinishing());
        // Once destroyed, the screen no longer watches the system brightness.
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // The count is taken before destroying because `MainActivity` still watches the same URI,
        // so exactly one observer is expected to go.
        int watching = shadowOf(resolver).getContentObservers(uri).size();
        controller.pause().stop().destroy();
        assertEquals(watching - 1, shadowOf(resolver).getContentObservers(uri).size());
        // Opened again: the switch stays off and the slider shows the saved value.
        brightness = openBrightness(main).get();
        assertFalse(((SwitchButton) brightness.findViewById(R.id.switch_brightness)).isChecked());
        // 95 comes from the saved 242 (242 × 100 / 255 ≈ 94.9, rounded to 95), not from the system
        // level of 51.
        assertEquals(95, ((Slider) brightness.findViewById(R.id.slider_brightness)).getProgress());
    }

    @Test
    public void onlyNightModeReappliesSavedBrightnessOnResume() {
        // `MainActivity` is built directly, without the menu, so only its own resume logic is
        // exercised.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ACache.getInstance().put("brightnessValue", 204);
        controller.pause().resume();
        // Without night mode, a saved value is ignored and the window keeps
        // `BRIGHTNESS_OVERRIDE_NONE`.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, window(controller.get()), 0f);

        ACache.getInstance().put("nightMode", true);
        controller.pause().resume();
        assertEquals(204 / 255f, window(controller.get()), 0.001f);
        // With nothing saved, night mode applies and saves the default 50.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "ACache/brightnessValue").delete();
        controller.pause().resume();
        assertEquals(50 / 255f, window(controller.get()), 0.001f);
        assertEquals(50, ACache.getInstance().getInt("brightnessValue", -1));
        // Destroyed, the main screen stops watching the system brightness.
        controller.pause().stop().destroy();
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // No other screen was opened in this test, so after destroy no observer at all may remain
        // on the URI.
        assertTrue(shadowOf(controller.get().getContentResolver()).getContentObservers(uri).isEmpty());
    }

    private SettingActivity openSettings(MainActivity main) {
        click(main.findViewById(R.id.iv_main_menu_tabcenter));
        click(main.findViewById(R.id.linear_setting));
        return start(shadowOf(main).getNextStartedActivity(), SettingActivity.class).get();
    }

    private ActivityController<BrightnessActivity> openBrightness(MainActivity main) {
        SettingActivity setting = openSettings(main);
        click(setting.findViewById(R.id.linear_brightness));
        return start(shadowOf(setting).getNextStartedActivity(), BrightnessActivity.class);
    }

    private static <T extends Activity> ActivityController<T> start(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // `setup` runs create, start and resume; `idle` then runs whatever those steps posted to
        // the main looper.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    private static float window(Activity activity) {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    /**
     * The system stores the level and tells the observers of its URI.
     */
    private static void systemBrightness(ContentResolver resolver, int value) {
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, value);
        resolver.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null);
        // Observer callbacks can be posted rather than run at once, so the looper is drained
        // before the caller asserts.
        idle();
    }

    /**
     * A finger down and up at the right end of the slider's track.
     */
    private static void touchEnd(Slider slider) {
        // One pixel in from the right edge still lands inside the view, at the far end of the
        // track, halfway down.
        float x = slider.getWidth() - 1;
        float y = slider.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and one point, so the slider sees a tap with no
        // movement.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            slider.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }
}
