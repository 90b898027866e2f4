// Stand-in for the outside text kit's image loader, written for this project.
package textkit.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image from a url into a drawable for a span of the given TextView.
 */
public class EmojiDrawableLoader {

    private final TextView textView;
    private final Context context;
    /** Width in pixels the image is scaled to; 0 keeps the image's own width. */
    private final int size;

    public EmojiDrawableLoader(TextView textView, Context context, int size) {
        this.textView = textView;
        this.context = context;
        this.size = size;
    }

    /**
     * Returns at once an empty drawable; the image is fetched on a worker thread and, once it
     * arrives, put into that drawable on the main thread and the TextView is laid out again.
     */
    public Drawable load(final String url) {
        final UrlDrawable holder = new UrlDrawable();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        fill(holder, bitmap);
                    }
                });
            }
        }).start();
        return holder;
    }

    private Bitmap fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.w("EmojiDrawableLoader", "image not loaded: " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void fill(UrlDrawable holder, Bitmap bitmap) {
        int width = size > 0 ? size : bitmap.getWidth();
        int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
        Drawable image = new BitmapDrawable(context.getResources(), bitmap);
        image.setBounds(0, 0, width, height);
        holder.image = image;
        holder.width = width;
        holder.height = height;
        holder.setBounds(0, 0, width, height);
        holder.invalidateSelf();
        textView.setText(textView.getText());
    }

    /** The drawable the span holds; it draws the image once it has come. */
    private static class UrlDrawable extends Drawable {
        Drawable image;
        int width = -1;
        int height = -1;

        @Override
        protected void onBoundsChange(Rect bounds) {
            if (image != null) {
                image.setBounds(bounds);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (image != null) {
                image.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (image != null) {
                image.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
