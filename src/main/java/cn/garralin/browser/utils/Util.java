package cn.garralin.browser.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.garralin.browser.base.BaseApplication;

public class Util {

    /**
     * The site's favicon address: scheme://host/favicon.ico.
     */
    public static String getIconUrl(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + "/favicon.ico";
    }

    /**
     * The activity's window as it is drawn now.
     */
    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap as a PNG under the cache dir's screenshot folder; null when that fails.
     */
    public static File screenshot(Bitmap bitmap) {
        File dir = new File(BaseApplication.getCachedir() + "/screenshot/");
        dir.mkdirs();
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            PLog.i("Util", "screenshot failed: " + e);
            return null;
        }
    }
}
