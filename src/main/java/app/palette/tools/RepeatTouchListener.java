/*
 * Turns a press-and-hold into repeated clicks on the main thread. onTouch fires the first click
 * and schedules repeat, and repeat fires and reschedules itself until a release or cancel removes
 * it. touchedView carries the pressed view to the later clicks.
 */
package app.palette.tools;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks once on press, then again every repeatInterval ms after initialDelay while held, and
 * stops on release.
 */
public class RepeatTouchListener implements View.OnTouchListener {
    public final int initialDelay;
    public final int repeatInterval;
    public final View.OnClickListener clickListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View touchedView;

    public final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            clickListener.onClick(touchedView);
            handler.postDelayed(this, repeatInterval);
        }
    };

    public RepeatTouchListener(int initialDelay, int repeatInterval, View.OnClickListener clickListener) {
        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press drops any chain still pending, so two quick presses never run two
                // chains.
                handler.removeCallbacks(repeat);
                touchedView = view;
                clickListener.onClick(view);
                // With 400 and 100, a hold of 650 ms gives clicks at 0, 400, 500 and 600 ms.
                handler.postDelayed(repeat, initialDelay);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                return true;
            default:
                // Every event is consumed so the rest of the gesture keeps arriving here.
                return true;
        }
    }
}
