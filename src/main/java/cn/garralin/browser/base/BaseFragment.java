/*
 * Provides a base fragment that subclasses finish with a layout id and an init method.
 * onCreateView inflates the layout, and onViewCreated binds it with ButterKnife and then calls
 * init, so init always sees bound views. The host activity is cast to BaseActivity and cached. The
 * fragment helpers match BaseActivity's but use this fragment's child FragmentManager, so
 * fragments they add live inside this fragment's own layout.
 */
package cn.garralin.browser.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    private FragmentManager fragmentManager;
    /**
     * Cached host, filled lazily by getBaseActivity.
     */
    private BaseActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the view just inflated; the fragment's getView() is already set at this
        // point.
        ButterKnife.bind(this, view);
        //上面的运行一定要在findViewById前面
        init();
    }

    //获取宿主Activity
    public BaseActivity getBaseActivity() {
        if (mActivity == null) {
            // Throws ClassCastException if the host is not a BaseActivity; if called before
            // attachment, getActivity() returns null, nothing is cached and the lookup is retried
            // on the next call.
            mActivity = (BaseActivity) this.getActivity();
        }
        return mActivity;
    }

    //资源layoutId
    protected abstract int getLayoutId();

    /**
     * findviewById
     */
    public View findViewById(int resId) {
        View v;
        // Returns null when the fragment has no view yet, or no longer has one, and also when the
        // id is not found in the view.
        if (getView() != null) {
            v = getView().findViewById(resId);
        } else {
            v = null;
        }
        if (v != null) {
            return v;
        }
        return null;
    }

    /**
     * 初始化
     */
    protected abstract void init();

    public FragmentManager getBaseFragmentManager() {
        if (fragmentManager == null) {
            // The child manager scopes transactions to containers inside this fragment's layout,
            // not the activity's.
            fragmentManager = getChildFragmentManager();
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
            fragmentTransaction.addToBackStack(null);
        }
        // Commits even after state was saved, at the cost of possibly losing the change on
        // restore.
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
        // Null or already visible fragments are left alone and no transaction is committed.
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
        // Null or already hidden fragments are left alone and no transaction is committed.
        if (fragment != null && !fragment.isHidden()) {
            FragmentTransaction fragmentTransaction = getFragmentTransaction();
            fragmentTransaction.hide(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

}
