/*
 * ImageView that draws its image inside a circle fitted to its bounds.
 */
package com.dratalor.movie.doubanmovie.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundedImageView extends AppCompatImageView {

    /**
     * The path is reused on every draw so that onDraw does not allocate a new Path each frame.
     */
    private final Path clipPath = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // The radius is half the shorter side. A 200×100 view gets a circle centred at (100, 50)
        // with radius 50, so the image is cut off at the left and right.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        // The clip is set before super.onDraw so that the image itself is drawn only inside the
        // circle.
        super.onDraw(canvas);
    }
}
