package cn.garralin.browser.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import cn.garralin.browser.R;

public class DialogUtil {

    /**
     * A dialog showing the screenshot, closed by its OK button. The file is read through a
     * stream: BitmapFactory.decodeFile's close fails under Robolectric's native graphics on Java 17.
     */
    public static void showScreenDialog(Activity activity, File png) throws IOException {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_screen, null);
        ImageView ivScreen = (ImageView) view.findViewById(R.id.iv_screen);
        try (FileInputStream in = new FileInputStream(png)) {
            ivScreen.setImageBitmap(BitmapFactory.decodeStream(in));
        }
        new MaterialDialog.Builder(activity)
                .customView(view, false)
                .positiveText(R.string.str_ok)
                .show();
    }
}
