/*
 * Click callback that receives the anchor view, a list of items and the hosting activity.
 */
package com.fenteno.enterprise.interfaces;

import android.app.Activity;
import android.view.View;

import java.util.List;

public interface SpinnerViewListener<T> {
    void onClick(View anchor, List<T> spinnerViewClassIdList, Activity mActivity);
}
