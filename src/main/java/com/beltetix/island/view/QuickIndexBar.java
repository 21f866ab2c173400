/*
 * Draws 27 index entries, A to Z then #, evenly down the view between the two padding fields, and
 * maps touch y to an entry. On down and move it reports an entry only when it differs from the
 * last one, updating the optional TextView and listener. On up or cancel it clears the current
 * entry, hides the TextView and calls onLetterGone.
 */
package com.beltetix.island.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条：按住或滑过一个字母时回调该字母，并在 TextView 中显示它
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textView;
    /**
     * These padding fields are separate from View's own padding, whose values are ignored here.
     * Their setters don't redraw, so set them before the view is laid out.
     */
    private int paddingTop;
    private int paddingBottom;
    /**
     * -1 means no entry is selected, so the first touch of a gesture always reports.
     */
    private int current = -1;
    private OnLetterChangedListener onLetterChangedListener;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels with the scaled density, so the letters follow the user's
        // font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    private float cellHeight() {
        // E.g. height 570 with paddings of 15 top and bottom gives 540 / 27 = 20 pixels per entry.
        return (getHeight() - paddingTop - paddingBottom) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < LETTERS.length; i++) {
            // Each baseline sits at the bottom of its cell: entry 0 at paddingTop + 20 in the
            // example above, entry 26 at 555.
            canvas.drawText(LETTERS[i], getWidth() / 2f, paddingTop + cellHeight() * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The int cast truncates toward zero. A touch just above paddingTop gives index 0,
                // while one more than a cell above goes negative and is ignored. In the example, y
                // 75 gives (75 - 15) / 20 = 3, which is D.
                int index = (int) ((event.getY() - paddingTop) / cellHeight());
                // Skipping repeats keeps the listener from firing on every move within one cell.
                if (index != current && index >= 0 && index < LETTERS.length) {
                    current = index;
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(VISIBLE);
                    }
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting lets the next press report an entry even if it is the same one as
                // before.
                current = -1;
                if (textView != null) {
                    textView.setVisibility(GONE);
                }
                if (onLetterChangedListener != null) {
                    onLetterChangedListener.onLetterGone();
                }
                break;
        }
        // Returns true for every action, including ones not handled, so the view keeps receiving
        // the moves of the gesture.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String firstLetter);

        void onLetterGone();
    }
}
