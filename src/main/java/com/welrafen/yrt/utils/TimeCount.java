/*
 * A CountDownTimer that ticks once a second, shows the seconds left on a TextView, then restores
 * its resend text and clickability.
 */
package com.welrafen.yrt.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.welrafen.yrt.R;

/**
 * Send-code countdown: the view shows the seconds left and cannot be clicked until it ends.
 */
public class TimeCount extends CountDownTimer {

    private final TextView view;

    public TimeCount(long millisInFuture, TextView view) {
        super(millisInFuture, 1000);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (view == null)
            return;
        view.setClickable(false);
        view.setEnabled(false);
        // Rounds up: at 59,400 ms left, (59400 + 999) / 1000 = 60, so the count starts at the full
        // number of seconds.
        view.setText(view.getContext().getString(R.string.base_count_down, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        if (view == null)
            return;
        view.setText(R.string.base_resend_code);
        view.setClickable(true);
        view.setEnabled(true);
    }
}
