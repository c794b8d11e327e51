// Stand-in for Android-PickerView 4.x (view.OptionsPickerView): a bottom dialog with the app's
// layout above linked option wheels; returnData() reports the current indices to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.List;

/**
 * This stub always shows the picker in a bottom-pinned Dialog. The library by default attaches it
 * to the activity's decor view and uses a dialog only in dialog mode. returnData here always
 * passes null as the view, where the library passes the view that was clicked.
 */
public class OptionsPickerView<T> {

    private final PickerOptions mOptions;
    private final LinearLayout mContentView;
    private final WheelOptions<T> mWheelOptions;
    private Dialog mDialog;
    private OnDismissListener mOnDismissListener;

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
        mContentView = new LinearLayout(options.context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setBackgroundColor(Color.WHITE);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, mContentView, false);
            mContentView.addView(custom);
            if (options.customListener != null) options.customListener.customLayout(custom);
        }
        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mContentView.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mWheelOptions = new WheelOptions<>(wheels, options);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mWheelOptions.setPicker(options1Items, options2Items);
    }

    public void setSelectOptions(int option1) {
        mWheelOptions.setCurrentItems(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        mWheelOptions.setCurrentItems(option1, option2);
    }

    public WheelOptions<T> getWheelOptions() {
        return mWheelOptions;
    }

    /** Sends the current indices to the select listener. */
    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            int[] items = mWheelOptions.getCurrentItems();
            mOptions.optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], null);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = new Dialog(mOptions.context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mContentView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mDialog.setOnDismissListener(d -> {
                if (mOnDismissListener != null) mOnDismissListener.onDismiss(OptionsPickerView.this);
            });
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
