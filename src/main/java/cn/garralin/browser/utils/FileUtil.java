package cn.garralin.browser.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

public class FileUtil {

    /**
     * The extension with its dot, in lower case (".apk"), or "" when the name has none.
     */
    public static String getExtensionName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot).toLowerCase(Locale.US);
    }

    /**
     * The name without its extension.
     */
    public static String getFileNameNoEx(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * A byte count as "512B", "1.50KB", "2.25MB" or "1.00GB" with the given decimals.
     */
    public static String formatFileSizeToString(long bytes, int decimals) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%." + decimals + "f", size) + units[unit];
    }

    /**
     * A speed in KB/s as "12KB/s", or "1.5MB/s" from 1024KB/s up.
     */
    public static String formatKBToString(int kbPerSecond) {
        if (kbPerSecond < 1024) {
            return kbPerSecond + "KB/s";
        }
        return String.format(Locale.US, "%.1fMB/s", kbPerSecond / 1024f);
    }

    /**
     * The icon of an APK file, or null when the file can't be read as a package.
     */
    public static Drawable getApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            return null;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        appInfo.sourceDir = apkPath;
        appInfo.publicSourceDir = apkPath;
        return appInfo.loadIcon(pm);
    }

    /**
     * Adds the image to the media store and asks the media scanner to scan it.
     */
    public static void intoMediaStore(Context context, File image) {
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), image.getPath(), image.getName(), null);
        } catch (FileNotFoundException e) {
            PLog.i("FileUtil", e.toString());
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(image)));
    }
}
