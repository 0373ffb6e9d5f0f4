/*
 * A Glide transformation that centre-crops the source bitmap to the aspect ratio of the requested
 * output size and draws the crop with rounded corners into a pooled ARGB_8888 bitmap. The crop
 * keeps as much of the source as fits that ratio, and the radius is rescaled to the crop's pixel
 * size. Afterwards, each corner whose flag is false is squared off. The four flags start false, so
 * every corner comes out square unless a caller sets them.
 */
package app.detail.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public final class RoundedCornersTransformation implements Transformation<Bitmap> {

    public BitmapPool bitmapPool;
    /**
     * Corner radius in output-size pixels; transform() rescales it to the crop before drawing.
     */
    public float radius;

    public boolean roundTopLeft;

    public boolean roundTopRight;

    public boolean roundBottomLeft;

    public boolean roundBottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @Override
    @NonNull
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();
        int targetHeight = 0;
        int targetWidth = 0;
        // Landscape target: keep the full source width and derive the height from the ratio, or
        // keep the full height if that would be too tall. For example, a 1000x800 source with a
        // 400x200 output gives 1000 x 0.5 = 500 rows, so the crop is 1000x500.
        if (outWidth > outHeight) {
            float heightF = (float) outHeight;
            float widthF = (float) outWidth;
            targetWidth = bitmap.getWidth();
            targetHeight = (int) (((float) bitmap.getWidth()) * (heightF / widthF));
            if (targetHeight > bitmap.getHeight()) {
                targetHeight = bitmap.getHeight();
                targetWidth = (int) (((float) bitmap.getHeight()) * (widthF / heightF));
            }
        } else if (outWidth < outHeight) {
            float widthF = (float) outWidth;
            float heightF = (float) outHeight;
            int newHeight = bitmap.getHeight();
            int newWidth = (int) (((float) bitmap.getHeight()) * (widthF / heightF));
            if (newWidth > bitmap.getWidth()) {
                newWidth = bitmap.getWidth();
                newHeight = (int) (((float) bitmap.getWidth()) * (heightF / widthF));
            }
            targetHeight = newHeight;
            targetWidth = newWidth;
        } else {
            // Square target: crop to the shorter side.
            targetWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
            targetHeight = targetWidth;
        }
        // Scale the corner radius from the requested size to the cropped size.
        float radius = ((float) targetHeight) / ((float) outHeight) * this.radius;
        // If the pool yields null, a new bitmap of the same size and config is created.
        Bitmap output = this.bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader is shifted so the crop is centred; the 1000x500 crop of an 800-tall source
        // has offsetY (800 - 500) / 2 = 150, so source row 150 lands on output row 0.
        int offsetX = (bitmap.getWidth() - targetWidth) / 2;
        int offsetY = (bitmap.getHeight() - targetHeight) / 2;
        if (!(offsetX == 0 && offsetY == 0)) {
            Matrix matrix = new Matrix();
            matrix.setTranslate((float) (-offsetX), (float) (-offsetY));
            bitmapShader.setLocalMatrix(matrix);
        }
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        // In the 1000x500 example, the corners use 2.5 times the radius field, because 500 / 200 =
        // 2.5.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Corners that are not rounded are painted over with a square.
        if (!this.roundTopLeft) {
            // The square is filled with the same shader paint, so it restores the image pixels
            // that the rounding cut away instead of a flat colour.
            float corner = radius;
            canvas.drawRect(0.0f, 0.0f, (float) corner, (float) corner, paint);
        }
        if (!this.roundTopRight) {
            canvas.drawRect((float) (canvas.getWidth() - radius), 0.0f, (float) canvas.getWidth(), radius, paint);
        }
        if (!this.roundBottomLeft) {
            canvas.drawRect(0.0f, (float) (canvas.getHeight() - radius), radius, (float) canvas.getHeight(), paint);
        }
        if (!this.roundBottomRight) {
            canvas.drawRect((float) (canvas.getWidth() - radius), (float) (canvas.getHeight() - radius), (float) canvas.getWidth(), (float) canvas.getHeight(), paint);
        }
        // The drawn bitmap is wrapped together with the pool, so Glide can recycle it into that
        // pool once the resource is released.
        return BitmapResource.obtain(output, this.bitmapPool);
    }
}
