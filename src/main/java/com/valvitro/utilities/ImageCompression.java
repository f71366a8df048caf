/*
 * Shrinks an image file and writes it as a new JPEG in the cache directory. Callers chain get,
 * load, putGear and setCompressListener, then call launch. launch reports onStart at once,
 * compresses on a new thread and posts the result or the IOException back through a main-thread
 * Handler. Size is cut in two stages: a power-of-two sample size while decoding, then an exact
 * scale down to the limit.
 */
package com.valvitro.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Scales an image down and re-encodes it as JPEG off the main thread. The gear sets how hard:
 * the longest side is at most 1920 / gear pixels and the JPEG quality is 100 - 15 * gear.
 */
public class ImageCompression {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private int gear = 1;
    private OnCompressListener listener;

    private ImageCompression(Context context) {
        // Only the application context is held, so a running compression keeps no Activity alive.
        this.context = context.getApplicationContext();
    }

    public static ImageCompression get(Context context) {
        return new ImageCompression(context);
    }

    public ImageCompression load(File file) {
        this.file = file;
        return this;
    }

    public ImageCompression putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public ImageCompression setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The listener must be set before this call; onStart runs on the calling thread before the
     * work begins.
     */
    public void launch() {
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File compressed = compress();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(compressed);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compress() throws IOException {
        int[] size = getImageSize(file.getPath());
        // The bounds are not positive when the file cannot be decoded as an image, so it fails
        // before any full decode.
        if (size[0] <= 0 || size[1] <= 0) {
            throw new IOException("Not an image: " + file);
        }
        int maxSide = 1920 / gear;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the halved longest side still reaches the limit. For a
        // 4000x3000 image at gear 1 (limit 1920), 4000/2 = 2000 passes and 4000/4 = 1000 does not,
        // so it stops at 2.
        while (Math.max(size[0], size[1]) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // Continuing the example, the 2000x1500 decode scales by 1920/2000 = 0.96 to 1920x1440; an
        // image already within the limit keeps its size.
        float scale = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File out = new File(context.getCacheDir(), "compressed_" + System.nanoTime() + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            // Gear 1 gives quality 85 and gear 2 gives 70.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100 - 15 * gear, stream);
        } finally {
            stream.close();
        }
        return out;
    }

    /**
     * The width and height of the image at path, read without decoding its pixels.
     */
    public int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
