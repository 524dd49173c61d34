package cn.com.belrovio.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes text files under the app's cache folder (external when there is one).
 */
public enum CacheFileUtils {
    instance;

    private File mRoot;

    public void init(Context context) {
        mRoot = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
    }

    public void save2File(String path, String content) throws IOException {
        File file = new File(mRoot, path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
