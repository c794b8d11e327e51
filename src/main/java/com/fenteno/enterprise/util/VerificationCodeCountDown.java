/*
 * Counts a TextView down once per second: a Timer thread posts message 1 to a Handler, which
 * updates the view on the thread that created this object, disabling it while time is positive and
 * restoring endText at zero.
 */
package com.fenteno.enterprise.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class VerificationCodeCountDown {

    private TextView textView;
    private String endText;
    private int time;
    private Timer timer;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (time > 0) {
                    if (textView != null) {
                        textView.setEnabled(false);
                        textView.setText(time + "秒后重新获取");
                    }
                    // With second = 3 the view shows 3, 2, 1, then endText on the fourth tick,
                    // about 3.1 s after start.
                    time--;
                } else {
                    timer.cancel();
                    if (textView != null) {
                        textView.setText(endText);
                        textView.setEnabled(true);
                    }
                }
            }
        }
    };

    public void startCountDown(TextView textView, String endText, int second){
        this.time = second;
        this.textView = textView;
        this.endText = endText;
        if (timer != null) {
            timer.cancel();
        }
        // Drops ticks queued by an earlier timer so they cannot decrement the new count.
        handler.removeMessages(1);
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 100, 1000); // 100毫秒后运行，每1秒运行一次
    }

    public void cancel() {
        // Pushes time below zero so the next tick takes the finish branch, cancelling the timer
        // and restoring endText.
        time = -1;
    }
}
