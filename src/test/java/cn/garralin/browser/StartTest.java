/*
 * Starts the app under Robolectric and checks what start-up leaves behind: the `my_data` database,
 * the download cache directory, the toolbar and menu icons, the permission request, the
 * connectivity receiver and the Glide module read from the manifest. A second test binds one row
 * each through `NativeAdapter` and `EnginesAdapter` in a `RecyclerView` placed on the main screen.
 * A third starts with no network and expects a toast.
 */
package cn.garralin.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garralin.browser.R;
import cn.garralin.browser.activity.MainActivity;
import cn.garralin.browser.adapter.EnginesAdapter;
import cn.garralin.browser.adapter.NativeAdapter;
import cn.garralin.browser.bean.EnginesBean;
import cn.garralin.browser.bean.news.Images;
import cn.garralin.browser.bean.news.MainImageThumbnail;
import cn.garralin.browser.bean.news.NewsInfo;
import cn.garralin.browser.commons.GlideCache;
import cn.garralin.browser.receiver.MyReceiver;
import cn.garralin.browser.utils.ACache;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.bumptech.glide.request.Request;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, and the news and engine adapters.
 */
public class StartTest extends AppTest {

    @Test
    public void startOpensHomeWithToolbarAndAsksForPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // ACache is set up before the activity starts, so the saved `nopic` flag is already there
        // when the menu icons are chosen.
        ACache.init(app);
        ACache.getInstance().put("nopic", true);
        MainActivity activity = startMain();

        // The application's chain ran: database my_data, cache dirs.
        assertTrue(app.getDatabasePath("my_data").exists());
        assertTrue(new File(cn.garralin.browser.base.BaseApplication.getDownloadCachedir()).getPath().endsWith("/download"));
        assertEquals(0, MainActivity.type);
        ImageView back = activity.findViewById(R.id.iv_main_menu_back);
        // On the home page the back button's tag holds the refresh drawable's id, which shows that
        // slot is in its refresh state.
        assertEquals(R.drawable.slt_main_toolbar_refresh, back.getTag());
        assertFalse(activity.findViewById(R.id.iv_main_menu_forward).isEnabled());
        // The pressed no-picture icon reflects `nopic` = true saved above.
        assertEquals(R.mipmap.menu_no_pic_mode_press, shadowOf(((ImageView) activity.findViewById(R.id.iv_no_pic)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.slt_menu_wuhen, shadowOf(((ImageView) activity.findViewById(R.id.iv_wuhen)).getDrawable()).getCreatedFromResId());
        // The missing permissions were asked for.
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The connectivity receiver is registered, and Glide's module comes from the manifest.
        boolean registered = false;
        // Every registered receiver is scanned; one `MyReceiver` that filters the connectivity
        // action is enough.
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            registered |= wrapper.broadcastReceiver instanceof MyReceiver
                    && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        assertTrue(registered);
        // `ManifestParser` builds the modules declared in the manifest's meta-data; the app's
        // `GlideCache` must come first.
        List<GlideModule> modules = new ManifestParser(app).parse();
        assertTrue(modules.get(0) instanceof GlideCache);
    }

    @Test
    public void adaptersBindTheirRows() {
        MainActivity activity = startMain();
        NewsInfo news = new NewsInfo();
        news.setSummary("news summary");
        Images images = new Images();
        MainImageThumbnail thumbnail = new MainImageThumbnail();
        // Loopback port 1 is unreachable, so no image loads; the test only checks that Glide
        // attached a request.
        thumbnail.setUrl("http://127.0.0.1:1/a.png");
        images.setMainImageThumbnail(thumbnail);
        news.setImages(images);
        EnginesBean engine = new EnginesBean();
        engine.setEngines_name("engine");
        engine.setEngines_icon("http://127.0.0.1:1/e.png");

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(activity));
        ((FrameLayout) activity.findViewById(R.id.frame_main)).addView(list);
        list.setAdapter(new NativeAdapter(Arrays.asList(news)));
        assertEquals("news summary", ((TextView) row(list, 0).findViewById(R.id.tv_native_title)).getText().toString());
        // Glide was handed the thumbnail for the row's image view.
        assertTrue(row(list, 0).findViewById(R.id.iv_native_icon).getTag() instanceof Request);
        list.setAdapter(new EnginesAdapter(Arrays.asList(engine)));
        idle();
        assertEquals("engine", ((TextView) row(list, 0).findViewById(R.id.tv_engines_name)).getText().toString());
        assertTrue(row(list, 0).findViewById(R.id.iv_engines_icon).getTag() instanceof Request);
    }

    @Test
    public void startOfflineToasts() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With every network removed, the app sees no connection at start-up.
        shadowOf(manager).clearAllNetworks();
        startMain();
        assertEquals("please open connect", ShadowToast.getTextOfLatestToast());
    }
}
