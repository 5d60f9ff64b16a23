/*
 * Hosts two pages, collections at index 0 and history at index 1, and keeps a shared header in
 * step with whichever page is showing. Each page has its own control mode. The activity asks the
 * current page for it through getIsControl, and refreshHeader swaps between the normal and control
 * action bars, locks paging and recolours the tab indicator to match. refreshHeader runs when the
 * page changes and whenever a CombineHeaderRefreshEvent arrives, which HistoryAdapter posts after
 * each mode change. Header buttons, the back key and an overflow popup call back into the current
 * fragment to leave control mode, delete items or post the redact event.
 */
package cn.garralin.browser.activity.combine;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garralin.browser.R;
import cn.garralin.browser.base.BaseActivity;
import cn.garralin.browser.event.combine.CombineCollectRedactEvent;
import cn.garralin.browser.event.combine.CombineHeaderRefreshEvent;
import cn.garralin.browser.utils.Rxjava.RxjavaUtil;
import cn.garralin.browser.utils.Rxjava.UITask;
import cn.garralin.browser.widget.CustomViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CombineActivity extends BaseActivity {


    @BindView(R.id.actionbar_back)
    ImageView actionbarBack;
    @BindView(R.id.actionbar_more)
    ImageView actionbarMore;
    @BindView(R.id.actionbar_all_delete)
    ImageView actionbarAllDelete;
    @BindView(R.id.actionbar_linear_normal)
    LinearLayout actionbarLinearNormal;
    @BindView(R.id.actionbar_delete)
    ImageView actionbarDelete;
    @BindView(R.id.actionbar_linear_control)
    LinearLayout actionbarLinearControl;
    @BindView(R.id.action_cancel)
    TextView actionCancel;
    @BindView(R.id.combine_tabLayout)
    SlidingTabLayout combineTabLayout;
    @BindView(R.id.combine_viewPager)
    CustomViewPager combineViewPager;

    @BindView(R.id.view_tab_bed)
    View viewTabBed;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    /**
     * Created on the first overflow tap and reused afterwards.
     */
    private PopupWindow mPopupWindow;

    /**
     * Both fragments are created in init, and refreshHeader, reset and getIsControl dereference
     * them, so those methods assume init has run.
     */
    private CollectFragment collectFragment;
    private HistoryFragment historyFragment;


    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can touch the header views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void combineHeaderRefresh(CombineHeaderRefreshEvent event) {
        refreshHeader();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Insertion order fixes the page indexes: 0 is collectFragment and 1 is historyFragment.
        // This matches the title order below and every switch on getCurrentItem in this class.
        ArrayList<Fragment> fragments = new ArrayList<>();
        collectFragment = new CollectFragment();
        historyFragment = new HistoryFragment();
        fragments.add(collectFragment);
        fragments.add(historyFragment);
        String[] strings = {getString(R.string.str_collection), getString(R.string.str_history)};
        combineTabLayout.setViewPager(combineViewPager, strings, this, fragments);
        combineViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshHeader();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void refreshHeader() {
        if (getIsControl()) {
            actionbarLinearNormal.setVisibility(View.GONE);
            actionbarLinearControl.setVisibility(View.VISIBLE);
            // While in control mode paging is disabled, so the user stays on the page being edited
            // until reset.
            combineViewPager.setPagingEnabled(false);
            combineTabLayout.setIndicatorColor(getResources().getColor(R.color.tab_blue_divider_disable));
            viewTabBed.setVisibility(View.VISIBLE);
            // Example for page 0: with one collection chosen, the more button (which opens the
            // overflow popup) is shown; with three chosen it is hidden; with none chosen, control
            // mode is ended via reset.
            switch (combineViewPager.getCurrentItem()) {
                case 0:
                    if (collectFragment.getChooseSize() == 0) {
                        // An empty selection ends control mode; reset is handed to
                        // RxjavaUtil.doInUIThread rather than called in place.
                        RxjavaUtil.doInUIThread(new UITask() {
                            @Override
                            public void doInUIThread() {
                                reset();
                            }
                        });
                    } else if (collectFragment.getChooseSize() == 1) {
                        actionbarMore.setVisibility(View.VISIBLE);
                    } else {
                        actionbarMore.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    actionbarMore.setVisibility(View.GONE);
                    // On the history page, all-delete is offered only when there is at least one
                    // entry.
                    if (historyFragment.getDataSize() > 0) {
                        actionbarAllDelete.setVisibility(View.VISIBLE);
                    } else {
                        actionbarAllDelete.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            actionbarLinearNormal.setVisibility(View.VISIBLE);
            actionbarLinearControl.setVisibility(View.GONE);
            combineViewPager.setPagingEnabled(true);
            combineTabLayout.setIndicatorColor(getResources().getColor(R.color.blue));
            viewTabBed.setVisibility(View.GONE);
            // Outside control mode, all-delete is hidden on the collection page and follows the
            // history size on the history page.
            switch (combineViewPager.getCurrentItem()) {
                case 0:
                    actionbarAllDelete.setVisibility(View.GONE);
                    break;
                case 1:
                    if (historyFragment.getDataSize() > 0) {
                        actionbarAllDelete.setVisibility(View.VISIBLE);
                    } else {
                        actionbarAllDelete.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    private void reset() {
        // Any index other than 0 is treated as the history page.
        if (combineViewPager.getCurrentItem() == 0) {
            collectFragment.reset();
        } else {
            historyFragment.reset();
        }
    }

    private boolean getIsControl() {
        // Any index other than 0 is routed to historyFragment, so only page 0 consults
        // collectFragment.
        if (combineViewPager.getCurrentItem() == 0) {
            return collectFragment.isControl();
        } else {
            return historyFragment.isControl();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves control mode; only a back press made outside control mode closes the
        // activity.
        if (getIsControl()) {
            reset();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_combine;
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_more, R.id.actionbar_all_delete, R.id.action_cancel, R.id.actionbar_delete})
    public void onClick(View view) {
        // All five bound buttons arrive here, and the view id decides the action.
        switch (view.getId()) {
            case R.id.actionbar_back:
                if (getIsControl()) {
                    reset();
                } else {
                    finish();
                }
                break;
            case R.id.actionbar_more:
                popUpMyOverflow();
                break;
            case R.id.actionbar_all_delete:
                // Guarded by the page index, so the button does nothing while the collection page
                // is showing.
                if (combineViewPager.getCurrentItem() == 1) {
                    historyFragment.allDelete();
                }
                break;
            case R.id.action_cancel:
                reset();
                break;
            case R.id.actionbar_delete:
                // Deletion is delegated to the fragment of the current page, which asks for
                // confirmation itself.
                switch (combineViewPager.getCurrentItem()) {
                    case 0:
                        collectFragment.delete();

                        break;
                    case 1:
                        historyFragment.delete();

                        break;
                }
                break;
        }
    }

    public void popUpMyOverflow() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is where the visible window area starts, so adding topBar's height places the
        // popup just below the bar. Example: frame.top 72 and a topBar height of 144 give yOffSet
        // 216, and the popup is drawn 50 px in from the right edge.
        int top = frame.top;
        int xOffSet = 50;
        int yOffSet = topBar.getHeight() + top;
        if (mPopupWindow == null) {
            View popUpView = getLayoutInflater().inflate(R.layout.actionbar_combine_popupwindow, null);
            // Choosing the item broadcasts CombineCollectRedactEvent to its subscribers, then
            // closes the popup.
            popUpView.findViewById(R.id.pop_redact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new CombineCollectRedactEvent());
                    mPopupWindow.dismiss();
                }
            });
            // Sized to its content and focusable, so it takes touches while shown.
            mPopupWindow = new PopupWindow(popUpView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            //点击弹出窗口外，弹出窗体自动消失
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            mPopupWindow.showAtLocation(topBar, Gravity.TOP | Gravity.RIGHT, xOffSet, yOffSet);
        } else {
            // Later taps reuse the same popup and show it again at the same offsets.
            mPopupWindow.showAtLocation(topBar, Gravity.TOP | Gravity.RIGHT, xOffSet, yOffSet);
        }
    }


}
