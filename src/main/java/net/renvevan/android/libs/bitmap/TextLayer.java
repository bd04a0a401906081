package net.renvevan.android.libs.bitmap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import net.renvevan.android.libs.geometry.SizeF;

/**
 * Measures one line of text once, then draws it centred in a frame.
 */
public final class TextLayer {

    public final Paint paint;
    public final float ascent;
    public final float descent;
    public final String text;
    public final float width;
    
    public TextLayer(String text, Paint paint, boolean aligned) {
        this.paint = paint;
        this.text = text;
        this.width = this.paint.measureText(text);

        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        // Top and bottom give a fixed height for the font whatever the text; ascent and descent
        // sit tighter. Both are stored as positive distances.
        if (aligned) {
            // Description:
            //   Uses the font's top and bottom bounds.
            //
            this.ascent = -fontMetrics.top;
            this.descent = fontMetrics.bottom;
        } else {
            // Description:
            //   Uses the font's ascent and descent.
            //
            this.ascent = -fontMetrics.ascent;
            this.descent = fontMetrics.descent;
        }
    }

    /**
     * The height is ascent plus descent, measured from the top of the line to its bottom.
     */
    SizeF size() {
        return new SizeF(width, ascent + descent);
    }
    
    // Description:
    //   Draw text at the *center* of given frame,
    //   or of the whole canvas when no frame is given.
    //
    public final void draw(Canvas canvas, Rect frame) {
        // A null frame means the whole canvas.
        if (frame == null) {
            frame = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        }

        SizeF textSize = size();
        // Centres the box: a 100x40 frame and 60x20 text give a top-left corner at (20, 10).
        float[] p = baselinePosition(
            frame.centerX() - textSize.width / 2.0f,
            frame.centerY() - textSize.height / 2.0f);
        canvas.drawText(text, p[0], p[1], paint);
    }
    
    /**
     * The baseline lies one ascent below the top: a top of 10 and an ascent of 20 give y 30.
     */
    public final float[] baselinePosition(float left, float top) {
        return new float[]{ left, ascent + top };
    }
}
