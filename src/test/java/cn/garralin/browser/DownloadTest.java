/*
 * Serves a seeded 200 KB body from a local HTTP server, binds FileDownloader's service in this
 * process, then fires the home web view's download listener and checks the saved file, the type of
 * each DownloadTaskPool entry and the download list's rows. The server answers Range requests, and
 * while the gate latch is closed it sends half the body and stalls, so a download can be paused
 * part way. waitForType polls the pool while running the main looper, and the assertions follow
 * it. settle pauses every task and drains the looper before the server stops, so each test starts
 * with no messages left over.
 */
package cn.garralin.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garralin.browser.activity.DownloadActivity;
import cn.garralin.browser.activity.MainActivity;
import cn.garralin.browser.base.BaseApplication;
import cn.garralin.browser.commons.DownloadTaskPool;
import cn.garralin.browser.db.DownloadFile;
import cn.garralin.browser.utils.DBUtils;
import cn.garralin.browser.web.YWebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Download links fetched by the real FileDownloader from this test's server on 127.0.0.1. */
public class DownloadTest extends AppTest {

    /** FileDownloader's service: bound once, as its statics live on. */
    private static IBinder service;
    /**
     * 200 * 1024 = 204800 bytes, shown in the list as "200.00KB".
     */
    private final byte[] body = new byte[200 * 1024];
    /**
     * Start offset of the latest ranged request; a resumed download must ask from past 0.
     */
    private volatile int lastFrom;
    /** Closed, it stops the body half way. */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    private HttpServer server;
    private Application app;
    private String url;

    @Before
    public void serveAndBind() throws Exception {
        // A fixed seed gives the same bytes on each run, so the file on disk can be compared with
        // body.
        new Random(8).nextBytes(body);
        // Port 0 lets the system pick a free port; url below reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                // A ".txt" path ignores Range and sends 66029 bytes, which 66029 / 1024 = 64.48
                // turns into "64.48KB" in the list.
                if (exchange.getRequestURI().getPath().endsWith(".txt")) {
                    // No length told: sent chunked.
                    exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"notes.txt\"");
                    // Closing the stream ends the exchange; a client that hangs up only raises an
                    // exception, which is dropped.
                    try (OutputStream out = exchange.getResponseBody()) {
                        exchange.sendResponseHeaders(200, 0);
                        out.write(body, 0, 66029);
                    } catch (Exception hungUp) {
                    }
                    return;
                }
                // FileDownloader asks "bytes=0-0", then "bytes=<from>-".
                String[] range = exchange.getRequestHeaders().getFirst("Range").substring(6).split("-", -1);
                int from = lastFrom = Integer.parseInt(range[0]);
                // An open end asks for the rest, e.g. from 0 gives 204800; the probe "bytes=0-0"
                // gets 1 byte.
                int length = range[1].isEmpty() ? body.length - from : 1;
                // Only a real body stalls: with the gate closed, 204800 is split at 102400, while
                // the 1-byte probe goes out whole.
                int half = gate.getCount() > 0 && length > 1 ? length / 2 : length;
                // e.g. "bytes 0-204799/204800", so the client learns the full size.
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (from + length - 1) + "/" + body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    // The full length is announced up front, so the client keeps waiting for the
                    // second half.
                    exchange.sendResponseHeaders(206, length);
                    out.write(body, from, half);
                    // Flushing lets the client receive and record the first half before the
                    // handler blocks.
                    out.flush();
                    if (half < length) {
                        // Blocks up to 10 seconds for countDown; on timeout the rest is sent
                        // anyway.
                        gate.await(10, TimeUnit.SECONDS);
                    }
                    // When nothing was held back, half equals length and this writes zero bytes.
                    out.write(body, from + half, length - half);
                } catch (Exception hungUp) {
                }
            }
        });
        // A thread per request: a stalled body must not hold up the next request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Ends in "/", so link only appends a file name.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        app = RuntimeEnvironment.getApplication();
        // As on a device: the install-time permission, free space.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        network(ConnectivityManager.TYPE_WIFI);
        // Reports 1000 blocks total, free and available for the cache directory.
        ShadowStatFs.registerStats(BaseApplication.getCachedir(), 1000, 1000, 1000);
        if (service == null) {
            // Bound only when the static is still null, so later tests reuse the same binder.
            service = Robolectric.buildService(SeparateProcessService.class).create().get().onBind(null);
            // One process: the service took the app side's message flow.
            MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        }
        // Each test gets a new application, so it must again be told to hand this binder to a
        // bindService call for the service component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SeparateProcessService.class), service);
    }

    /** Leaves no FileDownloader message pending to stall the next test. */
    @After
    public void settle() throws InterruptedException {
        // Pausing first stops transfers; the 50 rounds of looper time plus real sleep let
        // background threads post their pause messages and have them run.
        FileDownloader.getImpl().pauseAll();
        for (int i = 0; i < 50; i++) {
            idleFor(10);
            Thread.sleep(10);
        }
        // Zero delay: a handler still blocked on the gate is not waited for.
        server.stop(0);
    }

    @Test
    public void downloadLinkFetchesTheFileIntoTheList() throws Exception {
        // Starts one download, checks the animated icon, waits for type 5, then compares the file
        // with body and reads the first row.
        MainActivity main = startMain();
        link(main, "a.apk");
        ImageView icon = main.findViewById(R.id.iv_download);
        assertTrue(icon.getVisibility() == View.VISIBLE && ((AnimationDrawable) icon.getDrawable()).isRunning());
        DownloadActivity downloads = openDownloads(main);
        RecyclerView list = downloads.findViewById(R.id.listView_download);
        waitForType(1, 5);
        assertArrayEquals(body, Files.readAllBytes(file("a.apk").toPath()));
        assertEquals("a.apk 200.00KB 0 minutes ago", text(list, 0, R.id.tv_file_name) + " "
                + text(list, 0, R.id.tv_file_progress_total) + " " + text(list, 0, R.id.tv_file_state));
        // Once this much looper time has run, the icon is hidden.
        idleFor(3600);
        assertEquals(View.GONE, icon.getVisibility());
        tap(list, 0);
        Intent open = shadowOf(downloads).getNextStartedActivity();
        // Action and data are joined so both are compared in one assertion.
        assertEquals(Intent.ACTION_VIEW + "file://" + file("a.apk"), open.getAction() + open.getData());
        click(downloads.findViewById(R.id.actionbar_more));
        // The more button only shows a toast.
        assertEquals("更多", ShadowToast.getTextOfLatestToast());
        // A length not known: the finished row shows the bytes received.
        link(main, "notes.txt", -1);
        // The new entry sits at position 0, so both first entries must reach type 5.
        waitForType(2, 5);
        // The row reads the byte count actually written, 66029 bytes.
        assertEquals("64.48KB", text(list, 0, R.id.tv_file_progress_total));
    }

    @Test
    public void takenNamesGetNumberedNewestFirst() throws Exception {
        MainActivity main = startMain();
        link(main, "a.apk");
        link(main, "a.apk");
        link(main, "a.apk");
        waitForType(3, 5);
        assertEquals("a-2.apk a-1.apk a.apk ", names(DBUtils.queryDownloadFileList()));
        // The last numbered copy also holds the whole body.
        assertArrayEquals(body, Files.readAllBytes(file("a-2.apk").toPath()));
    }

    @Test
    public void tapPausesAndResumesWhereItStopped() throws Exception {
        gate = new CountDownLatch(1);
        MainActivity main = startMain();
        link(main, "a.apk");
        RecyclerView list = openDownloads(main).findViewById(R.id.listView_download);
        waitForType(1, 1);
        assertTrue(text(list, 0, R.id.tv_file_state).endsWith("KB/s"));
        tap(list, 0);
        waitForType(1, 2);
        assertEquals("已暂停", text(list, 0, R.id.tv_file_state));
        // Releases the stalled handler, which then sends the second half.
        gate.countDown();
        // The paused connection reads on once, sees the pause and ends; resuming before that races it.
        File temp = new File(file("a.apk") + ".temp");
        // Waits, at most 500 × 10 ms, until the temp file passes half of body (102400 bytes).
        for (int i = 0; i < 500 && temp.length() <= body.length / 2; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(300);
        idleFor(400); // no double tap
        tap(list, 0);
        waitForType(1, 5);
        assertArrayEquals(body, Files.readAllBytes(file("a.apk").toPath()));
        // A later request started past byte 0, so the resume continued rather than restarting.
        assertTrue(lastFrom > 0);
    }

    @Test
    public void deleteChosenWithFileAndClearAllKeepingFiles() throws Exception {
        MainActivity main = startMain();
        link(main, "x.apk");
        link(main, "y.apk");
        link(main, "z.apk");
        waitForType(3, 5);
        DownloadActivity downloads = openDownloads(main);
        RecyclerView list = downloads.findViewById(R.id.listView_download);
        longPress(list, 0);
        click(downloads.findViewById(R.id.actionbar_delete));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(dialog.getCustomView()); // delete the file too
        click(dialog.getActionButton(DialogAction.POSITIVE));
        // Polls, bounded at 5 seconds, for the file to disappear.
        for (int i = 0; i < 500 && file("z.apk").exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(file("z.apk").exists());
        assertEquals("y.apk x.apk ", names(DBUtils.queryDownloadFileList()));
        // Gone from disk: it can't be opened.
        assertTrue(file("y.apk").delete());
        tap(list, 0);
        assertEquals("文件已被删除", ShadowToast.getTextOfLatestToast());
        // Clearing all empties the database and the list, yet x.apk is still on disk after 200 ms.
        click(downloads.findViewById(R.id.action_clear));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue(DBUtils.queryDownloadFileList().isEmpty());
        assertTrue(row(list, 0) instanceof TextView); // empty
        Thread.sleep(200);
        assertTrue(file("x.apk").exists());
    }

    @Test
    public void wifiOnlyWaitsAndNetworkReturnResumes() throws Exception {
        // On mobile data the download stops at type 6 with a toast, and the icon hides.
        network(ConnectivityManager.TYPE_MOBILE);
        MainActivity main = startMain();
        link(main, "a.apk");
        waitForType(1, 6);
        assertEquals("当前不是WIFI网络，下载已暂停", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.iv_download).getVisibility());
        // Left running by an earlier run: resumed when a network comes back.
        DownloadTaskPool.downloadFileList.get(0).setType(1);
        DBUtils.saveDownloadFile(DownloadTaskPool.downloadFileList.get(0));
        network(ConnectivityManager.TYPE_WIFI);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForType(1, 5);
        assertArrayEquals(body, Files.readAllBytes(file("a.apk").toPath()));
    }

    private void network(int type) {
        // Sets a connected active network of the given type for the shadowed ConnectivityManager.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A download link in the home page's web view. */
    private void link(MainActivity main, String name) {
        link(main, name, body.length);
    }

    private void link(MainActivity main, String name, long length) {
        // Calls the home web view's download listener with the URL and length; user agent,
        // disposition and MIME type are null. Then idles so posted work runs.
        shadowOf((YWebView) ((ViewGroup) main.findViewById(R.id.frame_home_web)).getChildAt(0)).getDownloadListener()
                .onDownloadStart(url + name, null, null, null, length);
        idle();
    }

    private static DownloadActivity openDownloads(MainActivity main) {
        click(main.findViewById(R.id.iv_download));
        // Robolectric only records the started intent, so the activity is built from it here.
        return Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Waits, bounded, till the first count entries are in that state. */
    private static void waitForType(int count, int type) throws InterruptedException {
        // Up to 1000 rounds, each 10 of looper time plus 10 ms real sleep; the assertion after it
        // fails if the state never arrives.
        for (int i = 0; i < 1000 && !inType(count, type); i++) {
            idleFor(10);
            Thread.sleep(10);
        }
        idleFor(100);
        assertTrue(inType(count, type));
    }

    private static boolean inType(int count, int type) {
        // Fewer entries than count gives false; otherwise the first count entries, the newest
        // ones, must all have that type.
        boolean all = DownloadTaskPool.downloadFileList.size() >= count;
        for (int i = 0; all && i < count; i++) {
            all = DownloadTaskPool.downloadFileList.get(i).getType() == type;
        }
        return all;
    }

    private static File file(String name) {
        return new File(BaseApplication.getDownloadCachedir(), name);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static String names(List<DownloadFile> files) {
        String names = "";
        for (DownloadFile file : files) {
            // Each name is followed by a space, so expected strings end in one.
            names += file.getFileName() + " ";
        }
        return names;
    }
}
