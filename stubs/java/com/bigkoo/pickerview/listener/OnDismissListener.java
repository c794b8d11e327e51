// Stand-in for Android-PickerView 4.x (listener.OnDismissListener): the picker was closed; o is the
// picker.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
