// Stand-in for Android-PickerView 4.x (listener.CustomListener): lets the app wire up its custom
// picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
