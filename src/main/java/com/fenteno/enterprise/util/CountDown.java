/*
 * Counts down one step per second on the thread that created the object, whose Looper backs the
 * Handler, then calls onFinish. A Timer task posts message 1 every 1000 ms, starting at once. The
 * handler decrements time while it is positive; once it is 0 or less, the handler cancels the
 * timer and calls onFinish. cancel() sets time to -11, so the next tick stops the timer without
 * calling onFinish.
 */
package com.fenteno.enterprise.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public abstract class CountDown {

    private int time;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // With startCountDown(3), the ticks at 0, 1 and 2 s take time from 3 to 0, and the
            // tick at 3 s calls onFinish. A start value of 0 or less finishes on the first tick.
            if (msg.what == 1) {
                // 倒计时中
                if (time > 0) {
                    --time;
                } else {
                    timer.cancel();
                    // -11 is the value cancel() sets. Any other value at or below zero counts as a
                    // normal finish.
                    if (time == -11) {
                        // 中途强制停止， 继续使用倒计时开启新的倒计时

                    } else {
                        // 倒计时完成
                        onFinish();
                    }
                }
            }
        };
    };

    private Timer timer;

    public void startCountDown(int time) {

        this.time = time;
        // Stops the earlier timer and clears queued ticks before the restart, so ticks from the
        // old countdown cannot decrement the new count.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeMessages(1);
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        timer.schedule(task, 0, 1000);

    }

    public abstract void onFinish();

    public void cancel() {
        time = -11;
    }
}
