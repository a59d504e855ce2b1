// Stand-in for the material icon library's MaterialDrawableBuilder (net.steamcrafted.
// materialiconlib), which no registry here serves: a plain drawable of the given size and colour
// with one simple shape per icon value (two crossed lines for SHUFFLE, a loop for REPEAT, a loop
// round a "1" for REPEAT_ONCE); without an icon it is blank.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialDrawableBuilder {
    public enum IconValue {
        SHUFFLE,
        REPEAT,
        REPEAT_ONCE
    }

    private final Context context;
    private IconValue icon;
    private int color = 0xFF000000;
    private int sizePx = -1;

    private MaterialDrawableBuilder(Context context) {
        this.context = context;
    }

    public static MaterialDrawableBuilder with(Context context) {
        return new MaterialDrawableBuilder(context);
    }

    public MaterialDrawableBuilder setIcon(IconValue icon) {
        this.icon = icon;
        return this;
    }

    public MaterialDrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public MaterialDrawableBuilder setSizeDp(int sizeDp) {
        sizePx = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        return this;
    }

    public Drawable build() {
        return new IconDrawable(icon, color, sizePx);
    }

    private static final class IconDrawable extends Drawable {
        private final IconValue icon;
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IconDrawable(IconValue icon, int color, int size) {
            this.icon = icon;
            this.size = size;
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        /**
         * A simple stroked shape is drawn for each icon, while the real library draws the icon's
         * glyph from its bundled Material Design Icons font.
         */
        @Override
        public void draw(Canvas canvas) {
            if (icon == null) {
                return;
            }
            Rect b = getBounds();
            float s = Math.min(b.width(), b.height());
            float l = b.exactCenterX() - s * 0.35f;
            float r = b.exactCenterX() + s * 0.35f;
            float t = b.exactCenterY() - s * 0.25f;
            float bottom = b.exactCenterY() + s * 0.25f;
            paint.setStrokeWidth(s / 12);
            paint.setStyle(Paint.Style.STROKE);
            if (icon == IconValue.SHUFFLE) {
                canvas.drawLine(l, t, r, bottom, paint);
                canvas.drawLine(l, bottom, r, t, paint);
            } else {
                canvas.drawRoundRect(l, t, r, bottom, s / 8, s / 8, paint);
                if (icon == IconValue.REPEAT_ONCE) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(s * 0.4f);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText("1", b.exactCenterX(), b.exactCenterY() + s * 0.14f, paint);
                }
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
