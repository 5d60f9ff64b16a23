/*
 * Screen brightness settings page where a switch chooses between following the system brightness
 * and a manual level picked on a slider, with BrightnessUtil converting between slider values and
 * brightness. The switch state is persisted in ACache under "brightnessIsOpen" (default true), and
 * the content observer reads that saved value. While the switch is on, the slider is disabled and
 * kept in step with the system value by both the observer and the SystemBrightnessChangeEvent
 * subscriber. While it is off, slider moves set the brightness directly.
 */
package cn.garralin.browser.activity;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garralin.browser.R;
import cn.garralin.browser.base.BaseActivity;
import cn.garralin.browser.event.SystemBrightnessChangeEvent;
import cn.garralin.browser.utils.ACache;
import cn.garralin.browser.widget.Slider;

import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrightnessActivity extends BaseActivity {

    @BindView(R.id.slider_brightness)
    Slider sliderBrightness;
    @BindView(R.id.switch_brightness)
    SwitchButton switchBrightness;
    private ContentObserver mBrightnessObserver;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void systemBrightnessChangeEvent(SystemBrightnessChangeEvent event) {
        super.systemBrightnessChangeEvent(event);
        // The slider is refreshed only while following the system value; in manual mode the user's
        // slider position is left alone.
        if (switchBrightness.isChecked()) {
            sliderBrightness.setValue(BrightnessUtil.fromBrightNess(getSystemBrightness()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brightness;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mBrightnessObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                // This reads the saved preference rather than the switch, so the observer acts on
                // whatever mode was last persisted.
                if (ACache.getInstance().getBoolean("brightnessIsOpen", true)) {
                    resetSystemBrightness();
                    sliderBrightness.setValue(BrightnessUtil.fromBrightNess(getSystemBrightness()));
                }
            }
        };
        // The true flag also reports changes to descendant URIs of the brightness setting.
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                true, mBrightnessObserver);
        sliderBrightness.setValue(BrightnessUtil.fromBrightNess(getBrightness()));
        setBrightnessChecked(ACache.getInstance().getBoolean("brightnessIsOpen", true));

        // Listeners are attached only after the initial slider value and switch state are applied,
        // so that setup does not write the preference or push a manual brightness.
        sliderBrightness.setOnValueChangedListener(new Slider.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                setBrightness(BrightnessUtil.toBrightNess(value));
            }
        });

        switchBrightness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ACache.getInstance().put("brightnessIsOpen", isChecked);
                setBrightness(isChecked);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerContentObserver in init.
        getContentResolver().unregisterContentObserver(mBrightnessObserver);
        super.onDestroy();
    }

    @OnClick(R.id.actionbar_back)
    public void onClick() {
        finish();
    }

    public void setBrightnessChecked(boolean checked) {
        // The mode applied next is read back from the switch rather than taken from the argument.
        switchBrightness.setCheckedImmediately(checked);
        setBrightness(switchBrightness.isChecked());
    }

    private void setBrightness(boolean isChecked) {
        // Following the system: a system value of 128 shows as 50 on the slider (128 / 2.55 ≈
        // 50.2, rounded half up), and the slider is disabled so it cannot override that value.
        if (isChecked) {
            sliderBrightness.setValue(BrightnessUtil.fromBrightNess(getSystemBrightness()));
            sliderBrightness.setEnabled(false);
            setBrightness(getSystemBrightness());
        } else {
            // Manual mode only unlocks the slider; brightness stays as it was until the slider
            // reports a new value.
            sliderBrightness.setEnabled(true);
        }
    }
}
