/*
 * Glide module that decodes images as ARGB_8888 and keeps a disk LRU cache in "GlideCache" under
 * the app cache directory. It registers no components.
 */
package cn.garralin.browser.commons;

import android.content.Context;

import cn.garralin.browser.base.BaseApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideCache implements GlideModule {
    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        // ARGB_8888 costs four bytes per pixel.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        //Cache
        int CACHE_SIZE = 100 * 1000 * 1000;
        String storagePath = BaseApplication.getCachedir() + "/GlideCache";
        // The limit is 100,000,000 decimal bytes, about 95.4 MiB, after which least recently used
        // entries are evicted.
        builder.setDiskCache(new DiskLruCacheFactory(storagePath, CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
