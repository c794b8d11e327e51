/*
 * Builds a province and city wheel picker from AreaEntity data and reports the chosen province and
 * city to a subclass through onSelect. The constructor builds both wheels, matches the given
 * province and city ids to wheel positions and pre-selects them. Cancel closes the picker, and
 * Finish reports the current pair and then closes it. show, dismiss and isShowing wrap the picker,
 * and each checks that it exists first.
 */
package com.fenteno.enterprise.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市二级选择器
 */
public abstract class AreaPickerDialog {

    /**
     * Public, so callers can reach the library picker directly as well as through the wrapper
     * methods.
     */
    public OptionsPickerView mOptionsPickerView;


    public AreaPickerDialog(Context context, final String provinceId, final String cityId, final List<AreaEntity> areaEntityList) {
        init(context, provinceId, cityId, areaEntityList);
    }

    /**
     * 初始化省市
     */
    private void init(Context context, final String provinceId, final String cityId, final List<AreaEntity> areaEntityList) {

        // These stay -1 without a match. For example, if provinceId matches the second entry and
        // cityId the third sub-entry, they become 1 and 2.
        int index = -1;
        int thirdIndex = -1;

        //特殊的处理，根据id返回对应的索引
        List<List<String>> twoList = new ArrayList<>();
        for (int i = 0; i < areaEntityList.size(); i++) {//遍历省
            AreaEntity parentRegion = areaEntityList.get(i);
            // Matching uses ids, while the second wheel shows names, so equal names under
            // different ids cannot cause a false match.
            boolean isEqualName = parentRegion.getId().equals(provinceId);
            if (isEqualName) index = i;
            List<String> childArray = new ArrayList<>();
            List<AreaEntity.AreaSub> childRegion = parentRegion.getSub();
            for (int j = 0; j < childRegion.size(); j++) {//遍历市
                AreaEntity.AreaSub cityEntity = childRegion.get(j);
                if (isEqualName) {
                    // Only cities under the matched province are compared; if several provinces
                    // match, the last one sets index.
                    if (cityEntity.getId().equals(cityId)) thirdIndex = j;
                }
                childArray.add(cityEntity.getName());
            }
            twoList.add(childArray);
        }


        mOptionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Guards a province whose city list is shorter than the wheel position. For an
                // empty sub list, size 0 is not greater than option2 0, so onSelect gets a null
                // city.
                if (areaEntityList.get(options1).getSub().size() > option2) {
                    onSelect(areaEntityList.get(options1), areaEntityList.get(options1).getSub().get(option2));
                } else {
                    onSelect(areaEntityList.get(options1), null);
                }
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
                                // Unlike the date picker, Finish has no veto: it always reports
                                // and then closes.
                                mOptionsPickerView.returnData();
                                mOptionsPickerView.dismiss();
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

        // twoList[i] must hold the city names of areaEntityList[i] in the same order, because
        // onSelect maps wheel positions back through areaEntityList.
        mOptionsPickerView.setPicker(areaEntityList, twoList);

        // On a province match, returnData() calls onSelect while the constructor is still running.
        // If the city was not found, only the province wheel is set.
        if (index != -1) {
            if (thirdIndex != -1) mOptionsPickerView.setSelectOptions(index, thirdIndex);
            else mOptionsPickerView.setSelectOptions(index);
            mOptionsPickerView.returnData();
        }
    }


    public abstract void onSelect(AreaEntity province, AreaEntity.AreaSub city);


    public void show() {
        if (mOptionsPickerView != null) mOptionsPickerView.show();
    }

    /**
     * Calling dismiss on a picker that is already closed is skipped.
     */
    public void dismiss() {
        if (mOptionsPickerView != null && mOptionsPickerView.isShowing()) mOptionsPickerView.dismiss();
    }

    public boolean isShowing() {
        return mOptionsPickerView != null && mOptionsPickerView.isShowing();
    }
}
