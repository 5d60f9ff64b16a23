/*
 * Stores each value in its own file under files/ACache, named by the key and written with Java
 * serialization. put writes the file, getAsObject reads it back, and getBoolean and getInt cast
 * what it returns. init must run before use, or getInstance returns null. IO failures are only
 * logged, never thrown.
 */
package cn.garralin.browser.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's persistent key/value cache: one file per key in files/ACache, written with Java
 * serialization, so values survive restarts.
 */
public class ACache {

    private static ACache instance;

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Each call replaces the instance; mkdirs does nothing when the directory already exists.
     */
    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "ACache");
        dir.mkdirs();
        instance = new ACache(dir);
    }

    public static ACache getInstance() {
        return instance;
    }

    public void put(String key, boolean value) {
        put(key, (Serializable) value);
    }

    public void put(String key, int value) {
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        // The key is used directly as the file name, and writing again overwrites that file.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(cacheDir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // The caller is not told the write failed.
            PLog.i("ACache", "put " + key + " failed: " + e);
        }
    }

    public boolean getBoolean(String key, boolean def) {
        Object value = getAsObject(key, null);
        // The cast throws ClassCastException when the key holds another type, such as an int
        // stored under a key read here.
        return value == null ? def : (Boolean) value;
    }

    public int getInt(String key, int def) {
        Object value = getAsObject(key, null);
        return value == null ? def : (Integer) value;
    }

    /**
     * The stored object, or def when the key has no (readable) file.
     */
    public Object getAsObject(String key, Object def) {
        File file = new File(cacheDir, key);
        if (!file.exists()) {
            return def;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            PLog.i("ACache", "get " + key + " failed: " + e);
            return def;
        }
    }
}
