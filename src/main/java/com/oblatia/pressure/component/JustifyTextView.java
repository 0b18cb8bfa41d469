/*
 * Replaces TextView's text drawing: onDraw keeps the line breaks of the existing Layout but draws
 * each line itself, one character at a time.
 */
package com.oblatia.pressure.component;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that spreads every line except the last line of a paragraph over the full width.
 * The gaps go between characters, so it also justifies Chinese text, which has no spaces.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout pass there are no lines to measure, so the default drawing is
        // used.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Drawing straight on the canvas skips TextView's own paint setup, so the colour and
        // drawable state are copied in here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        int count = layout.getLineCount();
        for (int i = 0; i < count; i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            boolean paragraphEnd = i == count - 1 || line.endsWith("\n");
            // Trailing whitespace and the newline are stripped so they are neither drawn nor
            // counted in the width.
            line = line.replaceAll("\\s+$", "");
            float x = getPaddingLeft();
            float y = getPaddingTop() + layout.getLineBaseline(i);
            // Counting code points keeps a surrogate pair, such as an emoji, together as one
            // character.
            int chars = line.codePointCount(0, line.length());
            // A line of under two characters would divide by zero below.
            if (paragraphEnd || chars < 2) {
                canvas.drawText(line, x, y, paint);
                continue;
            }
            // Example: inner width 300 and a line measuring 280 with 5 characters gives (300 -
            // 280) / 4 = 5 extra pixels after each of the first four.
            float gap = (width - paint.measureText(line)) / (chars - 1);
            for (int j = 0; j < line.length(); ) {
                int next = line.offsetByCodePoints(j, 1);
                String c = line.substring(j, next);
                canvas.drawText(c, x, y, paint);
                x += paint.measureText(c) + gap;
                j = next;
            }
        }
    }
}
