package cn.garralin.browser.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.garralin.browser.commons.DownloadTaskPool;
import cn.garralin.browser.utils.NetUtil;

/**
 * 网络变化广播: when a network comes back, waiting or running downloads resume.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetUtil.getNetName(context).equals("none")) {
            DownloadTaskPool.init(context.getApplicationContext());
        }
    }
}
