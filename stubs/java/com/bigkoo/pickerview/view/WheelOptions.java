// Stand-in for Android-PickerView 4.x (view.WheelOptions): two linked wheels (the second lists the
// children of the first's item), shown as NumberPickers, and their current indices.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Only two NumberPicker wheels exist in this stub, so the third index is always 0. The library
 * builds three linked WheelViews.
 */
public class WheelOptions<T> {

    private final PickerOptions mOptions;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<T> mItems1;
    private List<List<T>> mItems2;
    private int mIndex1, mIndex2;

    WheelOptions(LinearLayout parent, PickerOptions options) {
        mOptions = options;
        mWheel1 = newWheel(parent);
        mWheel2 = newWheel(parent);
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mIndex1 = newVal;
            if (mOptions.restoreItem) mIndex2 = 0;
            refresh();
        });
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> mIndex2 = newVal);
    }

    private NumberPicker newWheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(parent.getContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setTextColor(mOptions.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent,
                parent.getResources().getDisplayMetrics()));
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    void setPicker(List<T> items1, List<List<T>> items2) {
        mItems1 = items1;
        mItems2 = items2;
        mIndex1 = 0;
        mIndex2 = 0;
        refresh();
    }

    void setCurrentItems(int option1, int option2) {
        mIndex1 = option1;
        mIndex2 = option2;
        refresh();
    }

    /** The selected index of each wheel (the third is always 0). */
    public int[] getCurrentItems() {
        return new int[]{mIndex1, mIndex2, 0};
    }

    /** Puts the data and indices on the wheels; indices out of range are clamped. */
    private void refresh() {
        int size1 = mItems1 == null ? 0 : mItems1.size();
        mIndex1 = Math.max(0, Math.min(mIndex1, size1 - 1));
        show(mWheel1, mItems1, mIndex1);
        List<T> children = mItems2 != null && mIndex1 < mItems2.size() ? mItems2.get(mIndex1) : null;
        int size2 = children == null ? 0 : children.size();
        mIndex2 = Math.max(0, Math.min(mIndex2, size2 - 1));
        show(mWheel2, children, mIndex2);
        mWheel2.setVisibility(mItems2 == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
    }

    private static <E> void show(NumberPicker wheel, List<E> items, int index) {
        String[] names;
        if (items == null || items.isEmpty()) {
            names = new String[]{""};
        } else {
            names = new String[items.size()];
            for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(index);
    }
}
