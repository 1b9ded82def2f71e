package com.mivino.applibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose content can be zoomed with two fingers (1x to 4x, around the centre) and,
 * once zoomed, moved with one finger within its bounds. Gestures are followed once
 * {@link #init(Context)} was called. A pinch that starts on a child is taken over from the child;
 * single taps still reach the children.
 */
public class ZoomableRelativeLayout extends RelativeLayout {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private ScaleGestureDetector scaleDetector;
    private float scale = MIN_SCALE;
    private float translationX;
    private float translationY;
    private float lastX;
    private float lastY;

    public ZoomableRelativeLayout(Context context) {
        super(context);
    }

    public ZoomableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts following zoom and pan gestures; calling it again changes nothing.
     */
    public void init(Context context) {
        if (scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                    applyTransformation();
                    return true;
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Two or more fingers take the gesture from the child, so the scale detector sees the
        // whole pinch. A single finger is left to the child, which is why taps still reach it.
        return event.getPointerCount() > 1 || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before init only the plain RelativeLayout handling runs, and no zoom or pan happens.
        if (scaleDetector == null) {
            return super.onTouchEvent(event);
        }
        // The detector is fed every event first, so isInProgress below already reflects this
        // event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rememberPosition(event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continue from the finger that stays down.
                rememberPosition(event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                // No panning during a pinch or while two fingers are down. getX() reads only the
                // first pointer, so moving with it would make the content jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    translationX += event.getX() - lastX;
                    translationY += event.getY() - lastY;
                    applyTransformation();
                }
                // The position is refreshed on every move, even one that did not pan, so the next
                // pan starts from where the finger is now.
                rememberPosition(event, -1);
                break;
            default:
                break;
        }
        return true;
    }

    private void rememberPosition(MotionEvent event, int leavingPointerIndex) {
        // On ACTION_POINTER_UP the lifting pointer is still in the event. If it is index 0, index
        // 1 is the one that stays. For example, if pointers 0 and 1 are down and 0 lifts, the
        // position of pointer 1 is kept.
        int index = leavingPointerIndex == 0 && event.getPointerCount() > 1 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
    }

    /**
     * Applies the zoom to every child, keeping the moved content inside this layout's bounds.
     */
    private void applyTransformation() {
        // Zooming about the centre enlarges the content by (scale - 1) times the size, half on
        // each side. For example, width 400 at scale 2 allows a shift of ±200 px.
        float maxX = (scale - 1f) * getWidth() / 2f;
        float maxY = (scale - 1f) * getHeight() / 2f;
        translationX = Math.max(-maxX, Math.min(maxX, translationX));
        translationY = Math.max(-maxY, Math.min(maxY, translationY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The pivot is in the child's own coordinates, so the layout centre is offset by the
            // child's position. This makes every child scale about the same point.
            child.setPivotX(getWidth() / 2f - child.getLeft());
            child.setPivotY(getHeight() / 2f - child.getTop());
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(translationX);
            child.setTranslationY(translationY);
        }
    }
}
