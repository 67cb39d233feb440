/*
 * Keeps bitmaps under string keys in two tiers. put fills both the LRU memory tier and a PNG file,
 * while each read uses one tier: getFromMemory returns the drawable, and getFromDisk decodes a new
 * bitmap. clearCache empties both tiers.
 */
package com.valrevan.satup.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Caches rendered images by key: in memory (up to an eighth of the heap) and as PNG files in the
 * app's cache folder.
 */
public class ImageCache {
    private final LruCache<String, BitmapDrawable> memoryCache;
    private final File diskDir;

    public ImageCache(Context context) {
        // The budget is in kilobytes: a 256 MB heap gives 262144 / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, BitmapDrawable>(maxKb) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // Entries are weighed in the same kilobyte unit, with a floor of one so a tiny
                // bitmap still counts.
                return Math.max(1, value.getBitmap().getByteCount() / 1024);
            }
        };
        diskDir = new File(context.getCacheDir(), "images");
        diskDir.mkdirs();
    }

    public void put(String key, BitmapDrawable drawable) {
        memoryCache.put(key, drawable);
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            drawable.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public BitmapDrawable getFromMemory(String key) {
        return memoryCache.get(key);
    }

    public Bitmap getFromDisk(String key) {
        File file = file(key);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public void clearCache() {
        memoryCache.evictAll();
        File[] files = diskDir.listFiles();
        if (files != null)
            for (File file : files)
                file.delete();
    }

    private File file(String key) {
        // The file name is the key's hash code in hex: "abc" hashes to 96354, which gives
        // 17862.png.
        return new File(diskDir, Integer.toHexString(key.hashCode()) + ".png");
    }
}
