/*
 * Click callback that reports the clicked view together with its index.
 */
package com.fenteno.enterprise.listener;

import android.view.View;

public interface IndicatorTextOnClickListener {
    void onClick(View view, int index);
}
