// Stand-in for Android-PickerView 4.x (configure.PickerOptions): the settings a builder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    /** Changing the first wheel puts the second back on its first item. */
    public boolean restoreItem;
    public int textColorCenter = Color.BLACK;
    /** In sp. */
    public int textSizeContent = 18;
}
