/*
 * Builds an intent that opens a local file in an app handling its MIME type.
 */
package cn.garralin.browser.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class AndroidFileUtil {

    /**
     * An ACTION_VIEW intent for the file, typed from its extension (any type when unknown).
     */
    public static Intent openFile(String path) {
        File file = new File(path);
        String extension = FileUtil.getExtensionName(file.getName());
        // getExtensionName gives ".pdf" with its dot, and substring(1) leaves "pdf" for
        // MimeTypeMap. An empty extension skips the lookup.
        String type = extension.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
        if (type == null) {
            type = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type);
        return intent;
    }
}
