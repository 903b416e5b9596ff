// Stands in for Luban (top.zibin:Luban), an image compressor that is not served. Only the chain
// UploadImgUtil calls: with(context).load(path).ignoreBy(kb).setTargetDir(dir).setFocusAlpha(b)
// .filter(predicate).setCompressListener(listener).launch(). Written from that caller.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses each loaded image on a background thread into the target folder and reports each
 * result on the main thread. A file of at most ignoreBy KB, or one the filter turns down, is
 * reported as it is.
 */
public class Luban {

    /** Decides which paths are compressed; false keeps the file as it is. */
    public interface Filter {
        boolean apply(String path);
    }

    /** The longer side of a compressed image is sampled down to at most this many pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final List<String> mPaths = new ArrayList<>();
    private int mIgnoreKb = 100;
    private String mTargetDir;
    private boolean mFocusAlpha;
    private Filter mFilter;
    private OnCompressListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    private Luban(Context context) {
        mTargetDir = context.getCacheDir().getAbsolutePath();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPaths.add(path);
        return this;
    }

    public Luban ignoreBy(int kb) {
        mIgnoreKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        mTargetDir = dir;
        return this;
    }

    /** true keeps transparency (PNG); false writes an RGB_565 JPEG. */
    public Luban setFocusAlpha(boolean focusAlpha) {
        mFocusAlpha = focusAlpha;
        return this;
    }

    public Luban filter(Filter filter) {
        mFilter = filter;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        for (final String path : mPaths) {
            mMain.post(() -> { if (mListener != null) mListener.onStart(); });
            WORKER.execute(() -> {
                try {
                    File result = compress(path);
                    mMain.post(() -> { if (mListener != null) mListener.onSuccess(result); });
                } catch (Exception e) {
                    mMain.post(() -> { if (mListener != null) mListener.onError(e); });
                }
            });
        }
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("no such file: " + path);
        }
        if (source.length() <= mIgnoreKb * 1024L || (mFilter != null && !mFilter.apply(path))) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sample = 1;
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = mFocusAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        new File(mTargetDir).mkdirs();
        File target = new File(mTargetDir, System.currentTimeMillis() + "_" + source.getName().hashCode()
                + (mFocusAlpha ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(mFocusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    JPEG_QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
