package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Replacement for MMKV (com.tencent.mmkv; the served one needs native libraries that don't load
 * here): a key-value store kept in a file under the directory initialize(Context) picks
 * (files/mmkv/mmkv.default), written on every encode, so values survive new instances and
 * process restarts.
 */
public class MMKV {
    private static String sRootDir;
    private static MMKV sDefault;

    private final File mFile;
    private final Properties mValues = new Properties();

    private MMKV(File file) {
        mFile = file;
        if (file.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                mValues.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
    }

    /**
     * Picks the store's directory (the app's files/mmkv) and returns it. Call before defaultMMKV.
     */
    public static synchronized String initialize(Context context) {
        String root = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        if (!root.equals(sRootDir)) {
            sRootDir = root;
            sDefault = null;
        }
        return root;
    }

    public static synchronized MMKV defaultMMKV() {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (sDefault == null) {
            sDefault = new MMKV(new File(sRootDir, "mmkv.default"));
        }
        return sDefault;
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            synchronized (this) {
                mValues.remove(key);
                return save();
            }
        }
        return put(key, value);
    }

    public synchronized boolean decodeBool(String key) {
        return Boolean.parseBoolean(mValues.getProperty(key));
    }

    public synchronized int decodeInt(String key) {
        String value = mValues.getProperty(key);
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized String decodeString(String key) {
        return mValues.getProperty(key);
    }

    private synchronized boolean put(String key, String value) {
        mValues.setProperty(key, value);
        return save();
    }

    /**
     * Writes all values to a temporary file and moves it over the store, so a crash never leaves
     * half a file.
     */
    private boolean save() {
        File dir = mFile.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File tmp = new File(dir, mFile.getName() + ".tmp");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            mValues.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(mFile);
    }
}
