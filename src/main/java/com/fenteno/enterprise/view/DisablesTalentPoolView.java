/*
 * Inflates a layout and runs a countdown each time the view is made visible, reporting the seconds
 * left to a registered listener. setVisibility(VISIBLE) starts a background thread that counts
 * mTimeValue down from 5, posting each value through mHandler once a second. mHandler passes each
 * value to mCountDownListener on the thread that created the view. Any other visibility sets the
 * shared counter to -1, which ends the thread's loop.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.listener.CountDownListener;
import com.fenteno.enterprise.util.ALogUtil;

// 失效人才
public class DisablesTalentPoolView extends LinearLayout {

    /**
     * May stay null; countdown values are then dropped in handleMessage.
     */
    private CountDownListener mCountDownListener;
    private TextView          mTextViewSecond;
    /**
     * Shared by the countdown thread and setVisibility; any value below 0 stops the loop.
     */
    private int               mTimeValue;

    public DisablesTalentPoolView(Context context) {
        super(context);
        initView(context);
    }

    public DisablesTalentPoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_disables_talent_pool, this);
        mTextViewSecond = (TextView) findViewById(R.id.text_view_second);

        // An empty click listener makes the view clickable, so it takes taps for itself and they
        // do not reach views beneath it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
    }

    public void updateTime(String time) {
        mTextViewSecond.setText(time);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            ALogUtil.d("DisablesTalentPoolView", "VISIBLE");
            // Each VISIBLE call starts another thread, and every such thread reads and decrements
            // this same counter.
            this.startCountDown(5);
        } else {
            mTimeValue = -1;
        }
    }

    private void startCountDown(int timeValue) {
        mTimeValue = timeValue;
        new Thread() {
            @Override
            public void run() {
                super.run();

                // Starting from 5, this posts 5, 4, 3, 2, 1, 0 (six messages) and sleeps after
                // each one, so the thread ends about six seconds later with the counter at -1.
                while (mTimeValue >= 0) {
                    // what is 1 and obj is the boxed remaining-second count; handleMessage relies
                    // on both.
                    mHandler.sendMessage(mHandler.obtainMessage(1, mTimeValue));
                    mTimeValue--;

                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Built with no looper argument, so it binds to the looper of the thread that constructs the
     * view, and handleMessage runs there rather than on the countdown thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // Unboxes the Integer that the countdown thread put into obj.
                int timeValue = (int) msg.obj;
                if (null != mCountDownListener) {
                    mCountDownListener.onCountDown(timeValue);
                }
            }

        }
    };

    public void setCountDownListener(CountDownListener listener) {
        mCountDownListener = listener;
    }
}
