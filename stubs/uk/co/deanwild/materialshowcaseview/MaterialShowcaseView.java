// Working replacement for the showcase library (served by no registry here), written from its callers.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;

/**
 * A dimmed overlay over the whole activity that leaves the target clear and shows a title and a
 * text beside it, until a touch dismisses it.
 */
public class MaterialShowcaseView extends FrameLayout {

    private static final String PREFS = "material_showcaseview";

    private LinearLayout texts;
    private CharSequence title;
    private CharSequence content;
    private final Rect targetBounds = new Rect();
    private View target;
    private RectangleShape shape;
    private boolean dismissOnTouch;
    private boolean dismissOnTargetTouch;

    private MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    //Built at show() only, since a Builder may be made on every bind of a list row
    private void addTexts() {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(22);
        titleView.setTextColor(Color.WHITE);
        TextView contentView = new TextView(getContext());
        contentView.setText(content);
        contentView.setTextColor(Color.WHITE);
        texts.addView(titleView);
        texts.addView(contentView);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] targetAt = new int[2];
        int[] overlayAt = new int[2];
        target.getLocationInWindow(targetAt);
        getLocationInWindow(overlayAt);
        int x = targetAt[0] - overlayAt[0];
        int y = targetAt[1] - overlayAt[1];
        targetBounds.set(x, y, x + Math.max(shape.getWidth(), target.getWidth()), y + Math.max(shape.getHeight(), target.getHeight()));
        //Below the target when the texts fit there, else above it
        texts.setY(targetBounds.bottom + texts.getHeight() <= getHeight() ? targetBounds.bottom : targetBounds.top - texts.getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(targetBounds, Region.Op.DIFFERENCE);
        canvas.drawColor(0xCC000000);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && (dismissOnTouch
                || dismissOnTargetTouch && targetBounds.contains((int) event.getX(), (int) event.getY())))
            ((ViewGroup) getParent()).removeView(this);
        //The overlay keeps every touch from the views under it
        return true;
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialShowcaseView showcase;
        private String singleUseKey;

        public Builder(Activity activity) {
            this.activity = activity;
            showcase = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcase.target = target;
            return this;
        }

        public Builder setShape(RectangleShape shape) {
            showcase.shape = shape;
            return this;
        }

        public Builder setTitleText(CharSequence title) {
            showcase.title = title;
            return this;
        }

        public Builder setContentText(CharSequence content) {
            showcase.content = content;
            return this;
        }

        public Builder setDismissOnTargetTouch(boolean dismiss) {
            showcase.dismissOnTargetTouch = dismiss;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismiss) {
            showcase.dismissOnTouch = dismiss;
            return this;
        }

        /**
         * Shows it once only: the key is remembered when it is shown.
         */
        public Builder singleUse(String key) {
            singleUseKey = key;
            return this;
        }

        /**
         * This stub adds the overlay at once with no animation, while the library fades the
         * showcase in by default.
         */
        public void show() {
            if (singleUseKey != null) {
                SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                if (prefs.getBoolean(singleUseKey, false))
                    return;
                prefs.edit().putBoolean(singleUseKey, true).apply();
            }
            showcase.addTexts();
            ((ViewGroup) activity.getWindow().getDecorView()).addView(showcase);
        }

    }

}
