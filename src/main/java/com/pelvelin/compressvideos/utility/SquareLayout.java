/*
 * A FrameLayout that measures itself, and its children through the superclass, with the width spec
 * standing in for the height spec as well, so its size is square and set by the width.
 */
package com.pelvelin.compressvideos.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareLayout extends FrameLayout {
    public SquareLayout (final Context context) {
        super(context);
    }
    public SquareLayout (final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout (final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout (final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    // Measures the height with the width spec so the layout stays square.
    @Override
    protected void onMeasure (final int widthMeasureSpec, final int heightMeasureSpec) {
        // For an exact width of 300 px, the height spec is also exactly 300 px, and the parent's
        // height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
