/*
 * Base FrameLayout for the sections of a movie detail header. The constructor asks the subclass
 * for its content view through createView, lets it cache child views in init, then adds that view
 * as a child. Both calls run inside the base constructor, before subclass field initializers, so a
 * subclass field with an initializer would overwrite anything init set on it. It also measures
 * children with unbounded height and sizes itself to the tallest. During a drag, it lets the
 * parent intercept touches only while vertical movement outweighs horizontal.
 */
package com.dratalor.movie.doubanmovie.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dratalor.movie.doubanmovie.bean.MoviceDetial;

public abstract class BaseMoviceDetialHeadView extends FrameLayout {
    /**
     * Set before createView is called, so subclasses can inflate with it.
     */
    protected Context mContext;

    /**
     * Raw touch position recorded at ACTION_DOWN and at each ACTION_MOVE; both start at -1.
     */
    private int lastX = -1;
    private int lastY = -1;

    private static final String TAG = "BaseMoviceDetialHeadVie";

    public BaseMoviceDetialHeadView(@NonNull Context context) {
        this(context, null);
    }

    public BaseMoviceDetialHeadView(@NonNull Context context,
                                    @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMoviceDetialHeadView(@NonNull Context context,
                                    @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        View view = createView();

        // A subclass that returns null fails here, before init or addView can use the view.
        if (view == null) {
            throw new RuntimeException("view == null");
        }

        init(view);

        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are remeasured with an UNSPECIFIED height, so each reports its full content
            // height whatever the parent allows. Under an AT_MOST 200 spec, children of 120px and
            // 300px give maxHeight 300.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            int measuredHeight = child.getMeasuredHeight();
            if (measuredHeight > maxHeight) {
                maxHeight = measuredHeight;
            }
        }
        // The final pass fixes this view's height to the tallest child, e.g. EXACTLY 300 in the
        // case above.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        int dx = 0, dy = 0;// 偏移量
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts by stopping the parent from intercepting, so the parent
                // cannot claim the first move events.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // dx and dy start at 0 on every call, so they hold only this step's absolute
                // deltas.
                dx += Math.abs(x - lastX);
                dy += Math.abs(y - lastY);

                // Ties count as horizontal. dx=5, dy=5 keeps the parent out, while dx=2, dy=6 lets
                // a vertically scrolling parent take over.
                if (dx >= dy) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                Log.i(TAG, "dispatchTouchEvent: x:" + dx + "   y:" + dy);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:

                break;
            case MotionEvent.ACTION_CANCEL:

                break;
        }

        // The tracking above only toggles the parent's interception flag; the event is always
        // dispatched normally.
        return super.dispatchTouchEvent(ev);

    }

    protected abstract View createView();

    protected abstract void init(View rootView);

    public abstract void setData(MoviceDetial moviceDetial);

}
