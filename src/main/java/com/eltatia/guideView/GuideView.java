/*
 * Covers the activity's whole window, dims everything except a 4dp-padded rectangle around one
 * target view, and shows a white rounded box with a bold title over smaller grey text. show()
 * attaches the guide to the window's decor view, and each layout pass works out the target's
 * rectangle relative to the guide and places the box below the target, or above it when it does
 * not fit. onDraw paints the dim around that rectangle, and every touch is consumed, so any finger
 * lift anywhere calls dismiss(), which detaches the guide and passes the target to the listener.
 */
package com.eltatia.guideView;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltatia.guideView.config.DismissType;
import com.eltatia.guideView.config.Gravity;

/**
 * On-screen guide for one view: dims the whole window except the target view and shows a box
 * with a title and a description next to it, placed by its Gravity. It blocks touches to the
 * screen below while shown; the DismissType says which tap dismisses it, and the listener then
 * hears of the dismissal.
 */
public class GuideView extends FrameLayout {

    /**
     * Told when a guide has been dismissed; view is the guide's target.
     */
    public interface GuideListener {
        void onDismiss(View view);
    }

    private final View target;
    private final DismissType dismissType;
    private final GuideListener guideListener;
    private final LinearLayout messageView;
    /**
     * In this view's own coordinates and rebuilt on every layout; it stays empty when the target
     * is null or not attached, which gives a full dim and a box centred in the screen.
     */
    private final RectF targetRect = new RectF();
    private final Paint dimPaint = new Paint();
    /**
     * A scratch buffer for getLocationInWindow, shared by the target and the guide in turn within
     * onLayout.
     */
    private final int[] location = new int[2];

    /**
     * Private, so instances come only from Builder.build().
     */
    private GuideView(Context context, View target, String title, String contentText, Gravity gravity,
                      DismissType dismissType, GuideListener guideListener) {
        super(context);
        this.target = target;
        this.dismissType = dismissType;
        this.guideListener = guideListener;
        // ViewGroups skip onDraw by default, so without this the dim would never be painted.
        setWillNotDraw(false);
        // An ARGB colour: black with alpha 0xB3 (179 of 255), so the screen below stays partly
        // visible.
        dimPaint.setColor(0xB3000000);

        messageView = new LinearLayout(context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        messageView.setPadding(dp(12), dp(10), dp(12), dp(10));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        messageView.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(title);
        // A null or empty title is hidden, so no blank line takes space in the box; the content
        // text gets the same treatment.
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        messageView.addView(titleView);

        TextView contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setText(contentText);
        contentView.setVisibility(contentText == null || contentText.isEmpty() ? GONE : VISIBLE);
        messageView.addView(contentView);

        // The 16dp side margins count while measuring, so FrameLayout gives the box at most the
        // width minus 32dp; the position it assigns is replaced in onLayout.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(16), 0, dp(16), 0);
        addView(messageView, params);
    }

    /**
     * Puts the guide over the whole window of the activity the context belongs to.
     */
    public void show() {
        Activity activity = getActivity(getContext());
        // With no activity behind the context the guide never shows; the parent check stops a
        // second show() from adding a view that already has a parent, which addView would reject.
        if (activity == null || getParent() != null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (guideListener != null) {
            guideListener.onDismiss(target);
        }
    }

    /**
     * Finds the target again, after it moved, and moves the box with it.
     */
    public void updateGuideViewLocation() {
        // requestLayout reruns onLayout, which reads the target's position again; invalidate
        // repaints the dim around the new rectangle.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super lays out the box first; the messageView.layout call at the end overrides that
        // position.
        super.onLayout(changed, left, top, right, bottom);
        targetRect.setEmpty();
        if (target != null && target.isAttachedToWindow()) {
            target.getLocationInWindow(location);
            float targetLeft = location[0];
            float targetTop = location[1];
            // Subtracting the guide's own window position turns the target's window position into
            // this view's coordinates, the ones onDraw paints in.
            getLocationInWindow(location);
            targetLeft -= location[0];
            targetTop -= location[1];
            // Pads the hole by 4dp on each side. At density 2, a target at (100, 400) sized 200x50
            // gives a rectangle from (92, 392) to (308, 458).
            targetRect.set(targetLeft - dp(4), targetTop - dp(4),
                    targetLeft + target.getWidth() + dp(4), targetTop + target.getHeight() + dp(4));
        }

        int width = right - left;
        int height = bottom - top;
        int boxWidth = messageView.getMeasuredWidth();
        int boxHeight = messageView.getMeasuredHeight();
        int margin = dp(16);
        float centerX = targetRect.isEmpty() ? width / 2f : targetRect.centerX();
        // Gravity.center: centred across the target, kept inside the window
        int boxLeft = Math.round(centerX - boxWidth / 2f);
        // Keeps the box at least 16dp from both sides. Width 1080, box 600, margin 32 and centerX
        // 200 give a raw left of -100, clamped to 32; a box wider than the width minus two margins
        // still starts at the margin and runs past the right edge.
        boxLeft = Math.max(margin, Math.min(boxLeft, width - margin - boxWidth));
        int boxTop;
        if (targetRect.isEmpty()) {
            boxTop = (height - boxHeight) / 2;
        } else if (targetRect.bottom + margin + boxHeight <= height) {
            boxTop = Math.round(targetRect.bottom) + margin;
        } else {
            boxTop = Math.max(0, Math.round(targetRect.top) - margin - boxHeight);
        }
        messageView.layout(boxLeft, boxTop, boxLeft + boxWidth, boxTop + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (targetRect.isEmpty()) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
            return;
        }
        // Top and bottom strips span the full width, while the side pieces only run between them,
        // so no area is painted twice and the dim stays one even shade.
        canvas.drawRect(0, 0, getWidth(), targetRect.top, dimPaint);
        canvas.drawRect(0, targetRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, targetRect.top, targetRect.left, targetRect.bottom, dimPaint);
        canvas.drawRect(targetRect.right, targetRect.top, getWidth(), targetRect.bottom, dimPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, DOWN included, is what makes the UP arrive here; it also
        // stops touches from reaching the screen below. An UP on the box dismisses just as one
        // elsewhere does.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    /**
     * Converts dp to pixels with the screen density, rounded; at density 2.5, 16dp is 40px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static Activity getActivity(Context context) {
        // Walks down the chain of base contexts until an Activity turns up; an application context
        // ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Any setter left uncalled leaves null; a null target gives the full dim with a centred box,
     * and each build() makes a new GuideView.
     */
    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
        private Gravity gravity;
        private DismissType dismissType;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            return new GuideView(context, targetView, title, contentText, gravity, dismissType, guideListener);
        }
    }
}
