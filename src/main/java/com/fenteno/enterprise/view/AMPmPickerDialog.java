/*
 * Builds a two-level wheel picker from a list of entries, each with a name and a list of time
 * strings, and reports the chosen name and time to a subclass. The constructor runs the whole
 * setup and pre-selects the entry matching the given name and time. The Finish button asks the
 * subclass's isFinish whether the current pair is acceptable, and onSelect receives the chosen
 * pair. The picker only appears once show() is called.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.TimePickerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下午选择器
 */
public abstract class AMPmPickerDialog {

    /**
     * Built once in the constructor. The layout's click handlers and show() all reach the picker
     * through this field.
     */
    protected OptionsPickerView mOptionsPickerView;

    public AMPmPickerDialog(Context context, final String cityName, final String cityTime, final List<TimePickerEntity> listProvinceCityEntity) {
        init(context, cityName, cityTime, listProvinceCityEntity);
    }

    /**
     * 初始化选择器
     */
    private void init(Context context, final String cityName, final String cityTime, final List<TimePickerEntity> listProvinceCityEntity) {

        // These stay -1 unless a match is found. For example, with entries Mon[AM,PM] and Tue[AM],
        // name "Tue" and time "AM" give index 1 and thirdIndex 0.
        int index = -1;
        int thirdIndex = -1;

        //特殊的处理，根据名字返回对应的索引
        List<List<String>> twoList = new ArrayList<>();
        for (int i = 0; i < listProvinceCityEntity.size(); i++) {//遍历日期
            TimePickerEntity parentRegion = listProvinceCityEntity.get(i);
            boolean isEqualName = parentRegion.getName().equals(cityName);
            // If several entries share the name, the last one wins.
            if (isEqualName) index = i;
            List<String> childArray = new ArrayList<>();
            List<String> childRegion = parentRegion.getTime();
            for (int j = 0; j < childRegion.size(); j++) {//遍历时间
                String cityEntity = childRegion.get(j);
                if (isEqualName) {
                    // Times are checked only under an entry whose name matched, so the same time
                    // string under another entry cannot set the index.
                    if (cityEntity.equals(cityTime)) thirdIndex = j;
                }
                childArray.add(cityEntity);
            }
            twoList.add(childArray);
        }


        // The library calls this listener when returnData() runs. That happens both from the
        // Finish button and from the pre-selection at the end of init.
        mOptionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options3 is ignored because only two wheels are filled. option2 indexes the time
                // list of the entry chosen on the first wheel.
                onSelect(listProvinceCityEntity.get(options1).getName(), listProvinceCityEntity.get(options1).getTime().get(option2));
            }
        })
                //自定义布局
                .setLayoutRes(R.layout.layout_options_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        v.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOptionsPickerView.dismiss();
                            }
                        });

                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the wheel positions directly instead of waiting for the
                                // listener. This lets isFinish veto the pair first; on false the
                                // picker stays open and onSelect is not called.
                                int[] option = mOptionsPickerView.getWheelOptions().getCurrentItems();
                                if (isFinish(listProvinceCityEntity.get(option[0]).getName(), listProvinceCityEntity.get(option[0]).getTime().get(option[1]))) {
                                    // returnData() must come before dismiss() so the listener
                                    // fires with the current wheel positions.
                                    mOptionsPickerView.returnData();
                                    mOptionsPickerView.dismiss();
                                }
                            }
                        });
                    }
                })
                //始终重置状态 默认第一个
                .isRestoreItem(true)
                //选中颜色
                .setTextColorCenter(context.getResources().getColor(R.color.color_333333))
                //字号
                .setContentTextSize(18).setLineSpacingMultiplier(1.8f)
                //是否只显示中间选中项的标签
                .isCenterLabel(false)
                //分割线颜色
                .setDividerColor(0xFFD5D5D5)
                .build();

        // The first wheel shows the entries and the second shows twoList[i] for the entry chosen
        // on the first. Both lists are built in the same order, so positions map back into
        // listProvinceCityEntity.
        mOptionsPickerView.setPicker(listProvinceCityEntity, twoList);

        // With no name match, the wheels keep their defaults and no callback fires. With a name
        // but no time match, only the first wheel is set. returnData() then calls onSelect while
        // the constructor is still running.
        if (index != -1) {
            if (thirdIndex != -1) mOptionsPickerView.setSelectOptions(index, thirdIndex);
            else mOptionsPickerView.setSelectOptions(index);
            mOptionsPickerView.returnData();
        }
    }


    public abstract void onSelect(String name, String time);

    public abstract boolean isFinish(String name, String time);

    /**
     * Does nothing if the picker was never built.
     */
    public void show() {
        if (mOptionsPickerView != null) mOptionsPickerView.show();
    }
}
