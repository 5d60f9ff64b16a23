/*
 * Provides a base screen that subclasses finish by supplying a layout id and an init method.
 * onCreate registers the activity with EventBus, inflates the layout, binds views with ButterKnife
 * and then calls init. onDestroy unregisters it again. Each resume reports to analytics and, in
 * night mode, reapplies the stored brightness. Brightness helpers read and write "brightnessValue"
 * in ACache and apply values through BrightnessUtil. The fragment helpers share one lazily cached
 * support FragmentManager and commit every transaction with state loss allowed.
 */
package cn.garralin.browser.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.garralin.browser.activity.BrightnessUtil;
import cn.garralin.browser.event.AppFinishEvent;
import cn.garralin.browser.event.SystemBrightnessChangeEvent;
import cn.garralin.browser.utils.ACache;
import cn.garralin.browser.utils.Rxjava.RxjavaUtil;
import cn.garralin.browser.utils.Rxjava.UITask;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set on the first call to getBaseFragmentManager, which every fragment helper in this class
     * goes through.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Called directly with a new event on every resume, so the night-mode brightness is
        // reapplied each time the screen returns to the front; the event object itself is never
        // read.
        systemBrightnessChangeEvent(new SystemBrightnessChangeEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it EventBus would keep delivering to,
        // and holding, the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void systemBrightnessChangeEvent(SystemBrightnessChangeEvent event) {
        // This only runs in night mode. With nothing stored, the default 50 goes through
        // setBrightness, which applies and stores 50.
        if (ACache.getInstance().getBoolean("nightMode", false)) {
            setBrightness(ACache.getInstance().getInt("brightnessValue", 50));
        }

    }

    /**
     * Every registered BaseActivity receives this on the main thread, so one posted event finishes
     * all open screens before the process is ended 500 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appFinishEvent(AppFinishEvent event) {
        finish();
        MobclickAgent.onKillProcess(this);
        RxjavaUtil.doInUIThreadDelay(new UITask() {
            @Override
            public void doInUIThread() {
                System.exit(0);
            }
        }, 500);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        // The layout is set before ButterKnife.bind so the bound views exist, and init runs last
        // so subclasses see bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init(savedInstanceState);
        //上面的运行一定要在findViewById前面
    }

    /**
     * Layout resource id that onCreate inflates.
     */
    protected abstract int getLayoutId();

    /**
     * 初始化
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * 获取系统当前的亮度
     */
    public int getSystemBrightness() {
        return BrightnessUtil.getScreenBrightness(this);
    }


    /**
     * 获取当前APP的亮度
     */
    public int getBrightness() {
        // -1 marks that no app brightness has been stored; in that case the current system
        // brightness is returned instead.
        int value = ACache.getInstance().getInt("brightnessValue", -1);
        if (value != -1) {
            return value;
        } else {
            return getSystemBrightness();
        }

    }

    /**
     * 设置亮度
     *
     * @param value 亮度值
     */
    public void setBrightness(int value) {
        // The value is on BrightnessUtil's 0-255 scale; it is applied and stored as it is.
        BrightnessUtil.setScreenBrightness(this, value);

        // Stored so that getBrightness and the night-mode reapply in onResume use this value
        // later.
        ACache.getInstance().put("brightnessValue", value);

    }

    /**
     * 重置亮度
     */
    public void resetBrightness() {
        // "brightnessIsOpen" defaults to true, so with nothing stored the system brightness is
        // applied; the app's own value is used only when that flag was explicitly saved as false.
        // Neither branch stores anything.
        if (!ACache.getInstance().getBoolean("brightnessIsOpen", true)) {
            //没有打开智能亮度调节

            BrightnessUtil.setScreenBrightness(this, getBrightness());

        } else {
            BrightnessUtil.setScreenBrightness(this, getSystemBrightness());
        }

    }

    /**
     * 恢复为系统的亮度
     */
    public void resetSystemBrightness() {

        // Applies the system brightness to this window and leaves the stored "brightnessValue"
        // untouched.
        BrightnessUtil.setScreenBrightness(this, getSystemBrightness());

    }


    public FragmentManager getBaseFragmentManager() {
        // Created once per activity and reused by all later transactions.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        return fragmentManager;
    }

    /**
     * 获取FragmentTransaction
     */
    public FragmentTransaction getFragmentTransaction() {
        FragmentTransaction fragmentTransaction = getBaseFragmentManager().beginTransaction();
        return fragmentTransaction;
    }

    public void replaceFragment(int resId, BaseFragment fragment) {
        // Delegates with isBack false, so no back-stack entry is added.
        this.replaceFragment(resId, fragment, false);
    }

    /**
     * 替换fragment
     */
    public void replaceFragment(int resId, Fragment fragment, boolean isBack) {
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        fragmentTransaction.replace(resId, fragment);
        if (isBack) {
            // Adds an unnamed back-stack entry so that pressing Back reverses this replace.
            fragmentTransaction.addToBackStack(null);
        }
        // Allowing state loss lets this run after the activity state was saved without throwing
        // IllegalStateException, but the change can be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 动态添加fragment
     */
    public void addFragment(int resId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        fragmentTransaction.add(resId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 动态添加fragment
     */
    public void addFragment(int resId, Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        fragmentTransaction.add(resId, fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 动态删除某个Fragment
     */
    public void removeFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 显示Fragment
     */
    public void showFragment(Fragment fragment) {
        // Does nothing for null or already visible fragments, so repeated calls commit no extra
        // transactions.
        if (fragment != null && fragment.isHidden()) {
            FragmentTransaction fragmentTransaction = getFragmentTransaction();
            fragmentTransaction.show(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * 隐藏Fragment
     */
    public void hideFragment(Fragment fragment) {
        // Does nothing for null or already hidden fragments.
        if (fragment != null && !fragment.isHidden()) {
            FragmentTransaction fragmentTransaction = getFragmentTransaction();
            fragmentTransaction.hide(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


}
