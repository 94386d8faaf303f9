/*
 * Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity). Not served: neither
 * com.github.yalantis:ucrop nor io.github.lucksiege:ucrop is on Maven Central. This one has no
 * gesture UI: it takes the largest centred area of the requested aspect ratio, scales it to the
 * largest result size and writes it to the destination with the platform's Bitmap classes.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String TAG = "UCropActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        final Intent request = getIntent();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    crop(request.getExtras());
                    ok = true;
                } catch (Exception | OutOfMemoryError e) {
                    Log.e(TAG, "crop failed", e);
                }
                final boolean success = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI,
                                    (Uri) request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)));
                        } else {
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private void crop(Bundle extras) throws Exception {
        Uri source = extras.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri destination = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        int maxWidth = extras.getInt(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = extras.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);

        // Read the size first, then decode at a power-of-two step no smaller than twice the result.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / (decode.inSampleSize * 2) >= maxWidth * 2
                    && bounds.outHeight / (decode.inSampleSize * 2) >= maxHeight * 2) {
                decode.inSampleSize *= 2;
            }
        }
        Bitmap image;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(in, null, decode);
        }
        if (image == null) {
            throw new IllegalArgumentException("not an image: " + source);
        }

        // The largest centred rectangle of ratio x:y.
        int width = image.getWidth();
        int height = image.getHeight();
        float ratioX = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        Matrix scale = new Matrix();
        if (maxWidth > 0 && maxHeight > 0) {
            float factor = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
            scale.setScale(factor, factor);
        }
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
                (image.getHeight() - height) / 2, width, height, scale, true);

        String formatName = extras.getString(UCrop.EXTRA_COMPRESSION_FORMAT);
        Bitmap.CompressFormat format = formatName != null ? Bitmap.CompressFormat.valueOf(formatName)
                : String.valueOf(destination.getPath()).toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = getContentResolver().openOutputStream(destination)) {
            if (!cropped.compress(format, extras.getInt(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out)) {
                throw new IllegalStateException("could not write " + destination);
            }
        }
    }
}
