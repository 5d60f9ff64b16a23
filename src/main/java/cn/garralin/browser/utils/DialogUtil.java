package cn.garralin.browser.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import cn.garralin.browser.R;

public class DialogUtil {

    /**
     * A dialog showing the screenshot, closed by its OK button.
     */
    public static void showScreenDialog(Activity activity, File png) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_screen, null);
        ImageView ivScreen = (ImageView) view.findViewById(R.id.iv_screen);
        ivScreen.setImageBitmap(BitmapFactory.decodeFile(png.getPath()));
        new MaterialDialog.Builder(activity)
                .customView(view, false)
                .positiveText(R.string.str_ok)
                .show();
    }
}
