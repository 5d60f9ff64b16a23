/*
 * Loads images into ImageViews with Glide and picks a file type icon for a download from its file
 * name's extension.
 */
package cn.garralin.browser.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.garralin.browser.R;
import cn.garralin.browser.db.DownloadFile;

public class DisplayImageUtils {

    public static void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A web page icon, with the default web icon while loading and when it fails.
     */
    public static void displayWebImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.web_icon_default)
                .error(R.mipmap.web_icon_default)
                .into(imageView);
    }

    /**
     * Shows the file type icon for the download's extension.
     */
    public static void setTypeImage(DownloadFile downloadFile, ImageView imageView) {
        // getExtensionName returns the lower-case extension with its dot, so "PHOTO.JPG" matches
        // ".jpg". A name with no extension, or ending in a dot, gives "" and reaches the default.
        switch (FileUtil.getExtensionName(downloadFile.getFileName())) {
            case ".apk":
                imageView.setImageResource(R.mipmap.file_type_apk);
                break;
            case ".png":
            case ".jpg":
            case ".jpeg":
            case ".gif":
            case ".webp":
            case ".bmp":
                imageView.setImageResource(R.mipmap.file_type_image);
                break;
            // Audio and video extensions share the one media icon.
            case ".mp3":
            case ".wav":
            case ".aac":
            case ".flac":
            case ".ogg":
            case ".m4a":
            case ".amr":
            case ".wma":
            case ".mp4":
            case ".avi":
            case ".mkv":
            case ".mov":
            case ".flv":
            case ".3gp":
            case ".wmv":
            case ".rmvb":
                imageView.setImageResource(R.mipmap.file_type_media);
                break;
            // Any extension not listed, including "", gets the generic icon.
            default:
                imageView.setImageResource(R.mipmap.file_type_other);
                break;
        }
    }
}
