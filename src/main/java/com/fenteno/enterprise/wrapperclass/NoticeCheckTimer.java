/*
 * Calls updateData repeatedly while logged in. A background thread posts message 1 every time
 * milliseconds to a Handler on the thread that created this object, and the Handler runs
 * updateData only if the login flag is still true. The thread starts in the constructor;
 * setLogin(false) ends its loop by clearing the flag and interrupting its sleep.
 */
package com.fenteno.enterprise.wrapperclass;

import android.os.Handler;
import android.os.Message;

public abstract class NoticeCheckTimer {

    private Thread mThread;
    private boolean isLogin = false;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==1 && isLogin){
                updateData();
            }
        }
    };

    public NoticeCheckTimer(boolean isLogin, long time) {
        this.isLogin = isLogin;
        startThread(time);
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
        // Setting the flag back to true does not start a new thread.
        if (!isLogin && mThread != null){
            mThread.interrupt();
        }
    }

    private void startThread(final long time) {
        mThread = new Thread(){
            @Override
            public void run() {
                super.run();
                while (isLogin){
                    mHandler.sendMessage(mHandler.obtainMessage(1));
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {

                    }
                }
            }
        };
        mThread.start();
    }

    public abstract void updateData();

}
