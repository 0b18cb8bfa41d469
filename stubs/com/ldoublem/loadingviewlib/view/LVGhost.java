// Stand-in for loadingviewlib's LVGhost (library not served): a loading view drawing a ghost that sways from side to side.
package com.ldoublem.loadingviewlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LVGhost extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float offset;

    public LVGhost(Context context) {
        this(context, null);
    }

    public LVGhost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sways once each way per time ms, until the view leaves the window. */
    public void startAnim(int time) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(-1f, 1f);
        animator.setDuration(time);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float r = Math.min(w, h) / 4f;
        float cx = w / 2f + offset * r, cy = h / 2f - r / 2f;
        // Body: a round head over a square skirt.
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.drawRect(cx - r, cy, cx + r, cy + r * 1.6f, paint);
        // Eyes.
        paint.setColor(Color.BLACK);
        canvas.drawCircle(cx - r / 2.5f, cy, r / 6f, paint);
        canvas.drawCircle(cx + r / 2.5f, cy, r / 6f, paint);
    }
}
