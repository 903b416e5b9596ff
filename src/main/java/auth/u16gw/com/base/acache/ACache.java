package auth.u16gw.com.base.acache;

import auth.u16gw.com.base.global.SevenWAppGlobals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small disk cache of strings: one file per key under the app's cache dir ("ACache").
 */
public final class ACache {
    private static ACache sCache;
    private final File mDir;

    private ACache(File dir) {
        this.mDir = dir;
    }

    public static synchronized ACache get() {
        if (sCache == null) {
            sCache = new ACache(new File(SevenWAppGlobals.getContext().getCacheDir(), "ACache"));
        }
        return sCache;
    }

    private File file(String key) {
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        mDir.mkdirs();
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored string, or null when the key was never stored (or cannot be read).
     */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bytes held by the cache.
     */
    public synchronized long cacheSize() {
        long size = 0;
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) size += f.length();
        }
        return size;
    }

    public synchronized void clear() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }
}
