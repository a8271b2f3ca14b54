package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the VU-meter library (not served): a View drawing a few level bars. */
public class VuMeterView extends View {

    /**
     * These bar heights are fixed and never change, unlike the library's meter, whose bars animate
     * while it runs.
     */
    private static final float[] LEVELS = {0.5f, 0.9f, 0.3f, 0.7f};
    private final Paint paint = new Paint();

    public VuMeterView(Context context) {
        this(context, null);
    }

    public VuMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VuMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(27, 94, 32));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / (float) (LEVELS.length * 2 - 1);
        for (int i = 0; i < LEVELS.length; i++) {
            float left = i * 2 * width;
            canvas.drawRect(left, getHeight() * (1 - LEVELS[i]), left + width, getHeight(), paint);
        }
    }

}
