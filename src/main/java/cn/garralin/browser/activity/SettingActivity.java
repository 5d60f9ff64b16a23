/*
 * Settings screen that mirrors three boolean preferences held in ACache. init copies each saved
 * value into its switch and only then attaches one shared listener. That listener picks the key by
 * the switch's view id and writes every change back, and it also pushes the only-Wi-Fi change into
 * DownloadTaskPool's static flag. The back button and the brightness row share onClick, which
 * either finishes the screen or opens BrightnessActivity.
 */
package cn.garralin.browser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garralin.browser.R;
import cn.garralin.browser.base.BaseActivity;
import cn.garralin.browser.commons.DownloadTaskPool;
import cn.garralin.browser.utils.ACache;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * 设置: switches saved in ACache under the keys the rest of the app reads, and the brightness row.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Annotated for Butter Knife; SettingActivity$$ViewBinder assigns these fields and nulls them
     * on unbind.
     */
    @BindView(R.id.switch_recover_web)
    SwitchButton switchRecoverWeb;
    @BindView(R.id.switch_only_wifi)
    SwitchButton switchOnlyWifi;
    @BindView(R.id.switch_night_mode)
    SwitchButton switchNightMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Each switch shows its saved value, with the same default its readers use.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        switchRecoverWeb.setCheckedImmediately(ACache.getInstance().getBoolean("recoverWeb", false));
        // Only-Wi-Fi defaults to on when no value is saved, unlike the other two switches.
        switchOnlyWifi.setCheckedImmediately(ACache.getInstance().getBoolean("onlyWifiDownloadIsOpen", true));
        switchNightMode.setCheckedImmediately(ACache.getInstance().getBoolean("nightMode", false));
        // Attached after the initial values are set, so loading the saved state does not fire a
        // write back into ACache.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // One listener serves all three switches; any other id falls through and nothing
                // is saved.
                switch (buttonView.getId()) {
                    case R.id.switch_recover_web:
                        ACache.getInstance().put("recoverWeb", isChecked);
                        break;
                    case R.id.switch_only_wifi:
                        // New download tasks read the pool's flag.
                        ACache.getInstance().put("onlyWifiDownloadIsOpen", isChecked);
                        DownloadTaskPool.onlyWifiDownloadIsOpen = isChecked;
                        break;
                    case R.id.switch_night_mode:
                        ACache.getInstance().put("nightMode", isChecked);
                        break;
                }
            }
        };
        switchRecoverWeb.setOnCheckedChangeListener(listener);
        switchOnlyWifi.setOnCheckedChangeListener(listener);
        switchNightMode.setOnCheckedChangeListener(listener);
    }

    /**
     * These are the ids the ViewBinder gives click listeners.
     */
    @OnClick({R.id.actionbar_back, R.id.linear_brightness})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.linear_brightness:
                // The new screen is started on top of this one, so pressing back there returns to
                // settings.
                startActivity(new Intent(this, BrightnessActivity.class));
                break;
        }
    }
}
