/*
 * Builds a filter bar for a talent pool list with two rows: sort tabs, and spinner entries that
 * open JobSpinnerActivity for category choice or OtherSpinnerActivity for multi-item filters.
 * initSpinner must run first, because it stores the activity, the filter entity, the caller's item
 * list and the listener that the later methods use. Both pickers are started for result with
 * Constants.REQUEST_CODE. The returned Intent goes to setOnActivityResultSuccess, which copies the
 * chosen data back into the shared lists, recolors the spinner label and notifies the listener.
 * reset and changeSelectData let the host restore defaults or push a selection in from outside.
 */
package com.fenteno.enterprise.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarel.sdk.util.IconTextView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.JobSpinnerActivity;
import com.fenteno.enterprise.activity.OtherSpinnerActivity;
import com.fenteno.enterprise.entity.FiltersNameTabEntity;
import com.fenteno.enterprise.entity.JobSpinnerSerializable;
import com.fenteno.enterprise.entity.OtherSpinnerSerializable;
import com.fenteno.enterprise.entity.SpinnerEntity;
import com.fenteno.enterprise.entity.SpinnerTalentPoolEntity;
import com.fenteno.enterprise.entity.TalentPoolClassEntity;
import com.fenteno.enterprise.entity.TalentPoolFilterMultiItemEntity;
import com.fenteno.enterprise.entity.TalentPoolFiltersEntity;
import com.fenteno.enterprise.enums.JobFilterMultiItemEnum;
import com.fenteno.enterprise.listener.FilterViewListener;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TalentPoolFilterView extends LinearLayout {
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;

    private LinearLayout mLayoutSpinner;
    private LinearLayout mLayoutTextTab;
    /**
     * Sort tab labels in the order they were added; index 0 is the default tab, which starts bold
     * and which reset restores.
     */
    private List<TextView> mListTextView = new ArrayList<>();

    /**
     * Category tree behind the job spinner, taken from the filter entity in initSpinner. It is
     * only set when the cate spinner is built, so reset skips all category work while it is null.
     */
    private List<TalentPoolClassEntity> mListCate;
    private String mTabNameCate;
    private TextView mTextViewNameJob;
    private TextView mTextViewViewArrowJob;

    /**
     * The caller's list itself, not a copy: initSpinner refills it, changeSelectData and
     * setOnActivityResultSuccess edit it in place, and the other spinner sends it to
     * OtherSpinnerActivity.
     */
    private List<TalentPoolFilterMultiItemEntity> mTalentPoolFilterMultiItemEntityList;
    private TextView mTextViewNameOther;
    private TextView mTextViewViewArrowOther;

    //记住对象
    private TalentPoolFiltersEntity mTalentPoolFiltersEntity;
    /**
     * initSpinner sets this to true.
     */
    public boolean isLoading = false;

    /**
     * Listener from initSpinner, used for category resets and picker results; reset sends onReset
     * to the listener passed to it instead.
     */
    private FilterViewListener mFilterViewListener;

    public TalentPoolFilterView(Context context) {
        super(context);
        initView(context);
    }

    public TalentPoolFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout's views to this LinearLayout, so both row
     * containers are found through the returned view.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_talent_pool_filter, this);
        mLayoutSpinner = view.findViewById(R.id.layout_spinner);
        mLayoutTextTab = view.findViewById(R.id.layout_text_tab);

        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Rebuilds both rows from the filter entity. The category spinner is added only when tabType
     * is "1" and a "cate" tab is present. A "filter" tab adds the other spinner and refills
     * needFilterMultiItemEntityList with fresh copies in which only "不限" items are selected.
     */
    public void initSpinner(Activity activity, TalentPoolFiltersEntity talentPoolFiltersEntity, List<TalentPoolFilterMultiItemEntity> needFilterMultiItemEntityList, final FilterViewListener listener, String tabType) {
        this.mActivity = activity;
        this.mTalentPoolFiltersEntity = talentPoolFiltersEntity;
        this.mTalentPoolFilterMultiItemEntityList = needFilterMultiItemEntityList;
        this.mFilterViewListener = listener;

        isLoading = true;

        // Clearing first lets initSpinner be called again without duplicating tabs or spinners.
        mLayoutSpinner.removeAllViews();
        mLayoutTextTab.removeAllViews();

        //筛选条件顺序
        List<FiltersNameTabEntity> list_2 = talentPoolFiltersEntity.getFiltersname_2();

        //排序
        Map<String, String> mapOrder = AppUtil.sortMap(talentPoolFiltersEntity.getOptions().getOrder_2());
        // Each entry of the ordered map becomes one sort tab, in the map's iteration order.
        List<SpinnerEntity> listItem = new ArrayList<>();
        for (Map.Entry<String, String> map : mapOrder.entrySet()) {
            listItem.add(new SpinnerEntity(map.getValue(), map.getKey()));
        }

        // Emptied together with the old views, so reset and the click handlers only style tabs
        // that are on screen.
        mListTextView.clear();
        for (int y = 0; y < listItem.size(); y++) {
            final SpinnerEntity spinnerEntity = listItem.get(y);

            // Inflated without a parent; the addView call below supplies the layout params.
            View textViewTab = mLayoutInflater.inflate(R.layout.layout_text_tab, null, false);
            final TextView textViewTab2 = textViewTab.findViewById(R.id.text_view_tab);
            mListTextView.add(textViewTab2);
            textViewTab2.setText(spinnerEntity.getName());
            // Only the first tab starts bold black; the others keep the layout's default style
            // until a click repaints them all.
            if (y == 0) {
                textViewTab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textViewTab2.setTextColor(mActivity.getResources().getColor(R.color.black));
            }
            // Repaints every tab normal grey and then the clicked one bold black, so one tab looks
            // selected. It then hides the keyboard and sends the tab's entry to the listener.
            textViewTab2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView textView : mListTextView) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        textView.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
                    }
                    textViewTab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textViewTab2.setTextColor(mActivity.getResources().getColor(R.color.black));
                    AppUtil.hideSoftInput(mActivity);
                    listener.onClickItemSort(spinnerEntity);
                }
            });
            mLayoutTextTab.addView(textViewTab);

        }

        //顺序
        for (FiltersNameTabEntity filtersNameTabEntity : list_2) {
            // With any other tabType, mTextViewNameJob and mListCate are not set here, so they
            // stay null after a first call.
            if ("1".equals(tabType) && "cate".equals(filtersNameTabEntity.getTab())) {
                this.mTabNameCate = filtersNameTabEntity.getName();
                this.mListCate = mTalentPoolFiltersEntity.getJobClassEntityList();

                View textViewSpinner = mLayoutInflater.inflate(R.layout.layout_spinner, null, false);
                setSpinnerViewLayoutParams(textViewSpinner);
                mTextViewNameJob = textViewSpinner.findViewById(R.id.text_view_spinner);
                mTextViewViewArrowJob = (IconTextView) textViewSpinner.findViewById(R.id.icon_text_view_spinner_arrow);
                mTextViewNameJob.setText(mTabNameCate);
                textViewSpinner.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mListCate is wrapped when the entry is clicked, so JobSpinnerActivity
                        // sees whatever selections the list holds at that moment.
                        Intent intent = new Intent(mActivity, JobSpinnerActivity.class);
                        JobSpinnerSerializable serializable = new JobSpinnerSerializable(mListCate);
                        intent.putExtra("SERIALIZABLE_OBJECT", serializable);
                        mActivity.startActivityForResult(intent, Constants.REQUEST_CODE);
                    }
                });
                mLayoutSpinner.addView(textViewSpinner);
            }

            if ("filter".equals(filtersNameTabEntity.getTab())) {
                // Company items are appended to a copy of the entity's need list, so the other spinner shows
                // need items first and company items after.
                List<TalentPoolFilterMultiItemEntity> needFilterMultiItemEntityList2 = new ArrayList<>(mTalentPoolFiltersEntity.getNeedFilterMultiItemEntityList());
                needFilterMultiItemEntityList2.addAll(mTalentPoolFiltersEntity.getCompanyFilterMultiItemEntityList());

                // The copy above is taken before this clear, so the source items survive even if
                // the caller passed the entity's own need list.
                needFilterMultiItemEntityList.clear();
                for (TalentPoolFilterMultiItemEntity talentPoolFilterMultiItemEntity : needFilterMultiItemEntityList2) {
                    // Each item is rebuilt with the same id, name, item type and filter type. Only
                    // "不限" items start selected, so the bar opens with no active filter.
                    boolean selection = "不限".equals(talentPoolFilterMultiItemEntity.getName()) ? true : false;
                    TalentPoolFilterMultiItemEntity talentPoolFilterMultiItemEntity2 = new TalentPoolFilterMultiItemEntity(talentPoolFilterMultiItemEntity.getId(), talentPoolFilterMultiItemEntity.getName(),
                            talentPoolFilterMultiItemEntity.getItemType(), talentPoolFilterMultiItemEntity.getFilterType(), selection);
                    needFilterMultiItemEntityList.add(talentPoolFilterMultiItemEntity2);
                }

                View textViewSpinner = mLayoutInflater.inflate(R.layout.layout_spinner, null, false);
                setSpinnerViewLayoutParams(textViewSpinner);
                mTextViewNameOther = textViewSpinner.findViewById(R.id.text_view_spinner);
                mTextViewViewArrowOther = (IconTextView) textViewSpinner.findViewById(R.id.icon_text_view_spinner_arrow);

                mTextViewNameOther.setText(filtersNameTabEntity.getName());

                textViewSpinner.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, OtherSpinnerActivity.class);
                        // The shared list is sent as it is at click time, so the picker opens with
                        // the current selections.
                        OtherSpinnerSerializable serializable = new OtherSpinnerSerializable(needFilterMultiItemEntityList);
                        intent.putExtra("SERIALIZABLE_OBJECT", serializable);
                        mActivity.startActivityForResult(intent, Constants.REQUEST_CODE);
                    }
                });
                mLayoutSpinner.addView(textViewSpinner);
            }
        }
    }

    /**
     * 重置数据
     */
    public void reset(FilterViewListener listener, boolean hideSoftWindow) {
        // Becomes true when the first sort tab was not bold, which means another sort was active
        // and the reset changes the order.
        boolean onClickItemSort = false;
        for (int i = 0; i < mListTextView.size(); i++) {
            TextView textView = mListTextView.get(i);
            if (i == 0) {
                // Compares the string forms of the current typeface and the default bold typeface.
                String typeface = "" + textView.getTypeface();
                if (!typeface.equals("" + Typeface.defaultFromStyle(Typeface.BOLD))) {
                    onClickItemSort = true;
                }

                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(mActivity.getResources().getColor(R.color.black));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
            }
        }

        // Category state is cleared only when the cate spinner exists. Its label and arrow go back
        // to grey, and the stored listener gets onDataChange(null).
        if ((mTextViewNameJob != null) && (mListCate != null)) {
            clearCateSelect(mListCate);
            //恢复颜色选中颜色
            mTextViewNameJob.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
            mTextViewViewArrowJob.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
            if (mFilterViewListener != null) {
                mFilterViewListener.onDataChange(null);
            }
        }

        boolean clearOrChangeData = onClickItemSort;

        // The caller's hideSoftWindow is passed on only when the sort tab actually changed;
        // otherwise onReset receives false.
        if (!clearOrChangeData) {
            hideSoftWindow = false;
        }
        listener.onReset(hideSoftWindow);
    }

    /**
     * 外部修改筛选项
     * @param spinnerTalentPoolEntity
     */
    public void changeSelectData(SpinnerTalentPoolEntity spinnerTalentPoolEntity) {
        // Needs initSpinner to have built the other spinner, since the list and the two label
        // views used below are set there. A null entity sends every filter back to its "不限" item;
        // otherwise the selections follow the entity.
        if (spinnerTalentPoolEntity == null) {
            clearFilterSelect(mTalentPoolFilterMultiItemEntityList);
        } else {
            changeFilterSelect(mTalentPoolFilterMultiItemEntityList, spinnerTalentPoolEntity);
        }

        //设置筛选项数量，颜色选中的背景颜色
        checkSelectionNumber(mTalentPoolFilterMultiItemEntityList, mTextViewNameOther, mTextViewViewArrowOther);

    }

    /**
     * 修改内部
     * @param listCate
     * @param spinnerTalentPoolEntity
     * @return
     */
    private TalentPoolClassEntity changeCateSelect(List<TalentPoolClassEntity> listCate, SpinnerTalentPoolEntity spinnerTalentPoolEntity) {
        // Marks submitSelect across three levels: top-level classes are matched against
        // f_class_id, their sons against s_class_id and grandsons against t_class_id, and every
        // non-match is cleared. It returns the last match in walk order, so a matching son found
        // after its matching parent replaces it, or null when nothing matches. The entity's three
        // ids have equals called on them, so they must be non-null.
        TalentPoolClassEntity selectEntity = null;
        for (TalentPoolClassEntity cate : listCate) {
            if (spinnerTalentPoolEntity.getF_class_id().equals(cate.getJobclass_id())) {
                cate.setSubmitSelect(true);
                selectEntity = cate;
            } else {
                cate.setSubmitSelect(false);
            }

            List<TalentPoolClassEntity> sonlist = cate.getSonlist();
            if ((sonlist != null) && (sonlist.size() > 0)) {
                for (TalentPoolClassEntity sonCate : sonlist) {
                    if (spinnerTalentPoolEntity.getS_class_id().equals(sonCate.getJobclass_id())) {
                        sonCate.setSubmitSelect(true);
                        selectEntity = sonCate;
                    } else {
                        sonCate.setSubmitSelect(false);
                    }

                    List<TalentPoolClassEntity> grandsonlist = sonCate.getSonlist();
                    if ((grandsonlist != null) && (grandsonlist.size() > 0)) {
                        for (TalentPoolClassEntity grandsonCate : grandsonlist) {
                            if (spinnerTalentPoolEntity.getT_class_id().equals(grandsonCate.getJobclass_id())) {
                                grandsonCate.setSubmitSelect(true);
                                selectEntity = grandsonCate;
                            } else {
                                grandsonCate.setSubmitSelect(false);
                            }
                        }
                    }
                }
            }
        }
        return selectEntity;
    }

    /**
     * 修改内部
     * @param filterMultiItemEntityList
     * @param spinnerTalentPoolEntity
     */
    private void changeFilterSelect(List<TalentPoolFilterMultiItemEntity> filterMultiItemEntityList, SpinnerTalentPoolEntity spinnerTalentPoolEntity) {
        //这里要把定制年龄删除掉
        removeCustomAge(filterMultiItemEntityList);

        //是否定制的年龄
        boolean definedAge = false;
        // Index at which the custom age item is inserted; it stays 0 unless a resume_age item is
        // found.
        int posAgeDefined = 0;
        if ("1".equals(spinnerTalentPoolEntity.getAge_defined())) {
            definedAge = true;

            // Ends one past the last resume_age item, so the custom item sits right after the age
            // options; with no age items it goes to the front.
            for (int i = 0; i < filterMultiItemEntityList.size(); i++) {
                TalentPoolFilterMultiItemEntity filterMultiItemEntity = filterMultiItemEntityList.get(i);
                String filterType = filterMultiItemEntity.getFilterType();
                if ("resume_age".equals(filterType)) {
                    posAgeDefined = i + 1;
                }
            }

            //添加定制年龄
            String ageDefined = spinnerTalentPoolEntity.getMin_age() + "-" + spinnerTalentPoolEntity.getMax_age() + "岁";
            // For min "20" and max "30" the label is "20-30岁"; a min of "0" with max "30" gives
            // "30岁以下" instead.
            if ("0".equals(spinnerTalentPoolEntity.getMin_age())) {
                ageDefined = spinnerTalentPoolEntity.getMax_age() + "岁以下";
            }
            // The id joins the two bounds with "---", as in "20---30". The custom type lets
            // removeCustomAge and the selection loop below recognise this item.
            TalentPoolFilterMultiItemEntity excludeDataEntity = new TalentPoolFilterMultiItemEntity(
                    spinnerTalentPoolEntity.getMin_age() + "---" + spinnerTalentPoolEntity.getMax_age(),
                    ageDefined,
                    JobFilterMultiItemEnum.TYPE_ITEM_HORIZONTAL.getItemType(),
                    "resume_age", "custom_type_age");
            filterMultiItemEntityList.add(posAgeDefined, excludeDataEntity);
        }

        // Fallback "不限" item for each single-choice group. An unmatched "不限" item sets it and a
        // match clears it, so it ends non-null only when a "不限" item came after the group's last
        // match.
        TalentPoolFilterMultiItemEntity selectAllAge = null;
        TalentPoolFilterMultiItemEntity selectAllEdu = null;
        TalentPoolFilterMultiItemEntity selectAllWork = null;
        for (TalentPoolFilterMultiItemEntity multiItemEntity : filterMultiItemEntityList) {

            String filterType = multiItemEntity.getFilterType();
            // Groups that take no value from the entity (sex, employment, refresh time, photo)
            // just go back to their "不限" item.
            boolean selectAll = "不限".equals(multiItemEntity.getName());
            if ("sex".equals(filterType)) {
                multiItemEntity.setSelection(selectAll);
            } else if ("resume_age".equals(filterType)) {
                // With a custom range, only the inserted custom item is selected. A preset whose
                // id equals getAge is chosen only when no custom range is given.
                if ((("" + multiItemEntity.getId()).equals(spinnerTalentPoolEntity.getAge()) && !definedAge) || "custom_type_age".equals(multiItemEntity.getCustomType())) {
                    multiItemEntity.setSelection(true);
                    selectAllAge = null;
                } else {
                    multiItemEntity.setSelection(false);

                    if ("不限".equals(multiItemEntity.getName())) {
                        selectAllAge = multiItemEntity;
                    }
                }
            } else if ("edu_level".equals(filterType)) {
                if (("" + multiItemEntity.getId()).equals(spinnerTalentPoolEntity.getResume_record_schooling())) {
                    multiItemEntity.setSelection(true);
                    selectAllEdu = null;
                } else {
                    multiItemEntity.setSelection(false);

                    if ("不限".equals(multiItemEntity.getName())) {
                        selectAllEdu = multiItemEntity;
                    }
                }
            } else if ("work_age".equals(filterType)) {
                if (("" + multiItemEntity.getId()).equals(spinnerTalentPoolEntity.getResume_working_life())) {
                    multiItemEntity.setSelection(true);
                    selectAllWork = null;
                } else {
                    multiItemEntity.setSelection(false);

                    if ("不限".equals(multiItemEntity.getName())) {
                        selectAllWork = multiItemEntity;
                    }
                }
            } else if ("resume_employment_situation".equals(filterType)) {
                multiItemEntity.setSelection(selectAll);
            } else if ("refresh_time".equals(filterType)) {
                multiItemEntity.setSelection(selectAll);
            } else if ("isphoto".equals(filterType)) {
                multiItemEntity.setSelection(selectAll);
            }
        }

        // Applied after the loop, so each fallback depends on every item of its group.
        if (selectAllAge != null) {
            selectAllAge.setSelection(true);
        }
        if (selectAllEdu != null) {
            selectAllEdu.setSelection(true);
        }
        if (selectAllWork != null) {
            selectAllWork.setSelection(true);
        }
    }

    /**
     * 清除所有选择
     */
    private boolean clearFilterSelect(List<TalentPoolFilterMultiItemEntity> filterMultiItemEntityList) {
        // Removes the custom age item first, then selects only the "不限" items. Returns true if any
        // other item was selected before: a list with "本科" selected gives true, and one with only
        // "不限" selected gives false.
        removeCustomAge(filterMultiItemEntityList);
        boolean changeData = false;
        for (TalentPoolFilterMultiItemEntity filterMultiItemEntity : filterMultiItemEntityList) {
            boolean selection = false;
            if ("不限".equals(filterMultiItemEntity.getName())) {
                selection = true;
            } else {
                if (filterMultiItemEntity.isSelection()) {
                    changeData = true;
                }
            }
            filterMultiItemEntity.setSelection(selection);
        }
        return changeData;
    }

    /**
     * Stops after the first custom age item. changeFilterSelect calls this before each insert, so
     * that path never leaves more than one in the list.
     */
    private void removeCustomAge(List<TalentPoolFilterMultiItemEntity> filterMultiItemEntityList) {
        Iterator<TalentPoolFilterMultiItemEntity> iterator = filterMultiItemEntityList.iterator();
        while (iterator.hasNext()) {
            TalentPoolFilterMultiItemEntity filterMultiItemEntity = iterator.next();
            if ("custom_type_age".equals(filterMultiItemEntity.getCustomType())) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 递归清除所有选择类别
     * @param listCate
     */
    private void clearCateSelect(List<TalentPoolClassEntity> listCate) {
        // Clears submitSelect at every depth by recursing through each non-empty sonlist.
        for (TalentPoolClassEntity cate : listCate) {
            cate.setSubmitSelect(false);
            List<TalentPoolClassEntity> sonlist = cate.getSonlist();
            if ((sonlist != null) && (sonlist.size() > 0)) {
                clearCateSelect(sonlist);
            }
        }
    }

    /**
     * 设置布局参数
     */
    private void setSpinnerViewLayoutParams(View textViewSpinner) {
        // Every spinner entry gets weight 1, so the entries share mLayoutSpinner equally.
        LayoutParams layoutParamsSpinner = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParamsSpinner.weight = 1;
        textViewSpinner.setLayoutParams(layoutParamsSpinner);
    }

    /**
     * 设置返回数据
     * @param data
     */
    public void setOnActivityResultSuccess(Intent data) {
        // spinner_type tells which picker answered. Any other value, or a missing
        // SERIALIZABLE_OBJECT, leaves the bar unchanged.
        String spinnerType = data.getStringExtra("spinner_type");
        if ("spinner_type_job".equals(spinnerType)) {
            Serializable serializableObject = data.getSerializableExtra("SERIALIZABLE_OBJECT");
            if (serializableObject != null) {

                AppUtil.hideSoftInput(mActivity);

                JobSpinnerSerializable jobSpinnerSerializable = (JobSpinnerSerializable) serializableObject;

                TalentPoolClassEntity talentPoolClassEntitySelect = jobSpinnerSerializable.getTalentPoolClassEntitySelect();
                // The entity's category list is refilled in place rather than replaced, so every
                // holder of that list object sees the picker's result.
                List<TalentPoolClassEntity> mListCate = mTalentPoolFiltersEntity.getJobClassEntityList();
                mListCate.clear();
                mListCate.addAll(jobSpinnerSerializable.getTalentPoolClassEntityList());

                //设置颜色选中的背景颜色
                setTabColor(mListCate, mTextViewNameJob, mTextViewViewArrowJob);

                // mFilterViewListener must have been set by initSpinner before a result arrives.
                mFilterViewListener.onClickItemJobFilter(talentPoolClassEntitySelect);
            }
        } else if ("spinner_type_other".equals(spinnerType)) {
            Serializable serializableObject = data.getSerializableExtra("SERIALIZABLE_OBJECT");
            if (serializableObject != null) {

                AppUtil.hideSoftInput(mActivity);

                OtherSpinnerSerializable otherSpinnerSerializable = (OtherSpinnerSerializable) serializableObject;

                List<TalentPoolFilterMultiItemEntity> talentPoolFilterMultiItemEntityList = otherSpinnerSerializable.getTalentPoolFilterMultiItemEntityList();

                // Copied in place, so the shared list stays the same object that changeSelectData
                // and the next picker use.
                mTalentPoolFilterMultiItemEntityList.clear();
                mTalentPoolFilterMultiItemEntityList.addAll(talentPoolFilterMultiItemEntityList);

                //设置筛选项数量，颜色选中的背景颜色
                checkSelectionNumber(talentPoolFilterMultiItemEntityList, mTextViewNameOther, mTextViewViewArrowOther);

                mFilterViewListener.onClickOkNeed();
            }
        }
    }

    /**
     * 设置类别筛选项字体颜色
     * 只看第一个选中的大分类，其子分类有选中时显示主题色
     * @param listCate
     * @param textViewNameJob
     */
    private void setTabColor(List<TalentPoolClassEntity> listCate, TextView textViewNameJob, TextView textViewViewArrowJob) {
        // Grey is the default, and it is kept when no top-level class is selected.
        int color = mActivity.getResources().getColor(R.color.color_666666);

        // Only the first selected top-level class counts. "全部" keeps the label grey; any other
        // class turns it to the theme color only when one of its direct sons is selected.
        for (TalentPoolClassEntity cate : listCate) {
            if (!cate.isSubmitSelect()) {
                continue;
            }

            if ("全部".equals(cate.getClassname())) {
                color = mActivity.getResources().getColor(R.color.color_666666);
            } else {
                List<TalentPoolClassEntity> sonCateList = cate.getSonlist();
                if (sonCateList != null) {
                    boolean sonSelect = false;
                    for (TalentPoolClassEntity sonCate : sonCateList) {
                        if (sonCate.isSubmitSelect()) {
                            sonSelect = true;
                            break;
                        }
                    }
                    if (sonSelect) {
                        color = mActivity.getResources().getColor(R.color.color_theme);
                    }
                }
            }
            // Stops after the first selected top-level class, whatever color it produced.
            break;
        }

        textViewNameJob.setTextColor(color);
        textViewViewArrowJob.setTextColor(color);
    }


    /**
     * 统计选中的筛选项并设置字体颜色
     */
    private void checkSelectionNumber(List<TalentPoolFilterMultiItemEntity> filterMultiItemEntityList, TextView textViewName, TextView textViewViewArrow) {
        // Counts the selected items and collects their names for setTabColorAndText.
        int number = 0;
        List<String> listName = new ArrayList<>();
        for (TalentPoolFilterMultiItemEntity filterMultiItemEntity : filterMultiItemEntityList) {
            if (filterMultiItemEntity.isSelection()) {
                number = number + 1;
                listName.add(filterMultiItemEntity.getName());
            }
        }

        setTabColorAndText(number, listName, textViewName, textViewViewArrow);
    }

    /**
     * 设置筛选项字体颜色, 含有 不限 以外的选项时显示主题色
     */
    private void setTabColorAndText(final int number, final List<String> listName,
                                    final TextView textViewName, final TextView textViewViewArrow) {


        // The theme color is used when any selected name is not "不限", "经验不限" or "全部": ["不限", "本科"]
        // gives the theme color, while ["不限", "经验不限"] gives grey. Only the text color of the two
        // views changes.
        int color;
        if (number != 0) {
            boolean checkNumberBlue = false;
            for (String name : listName) {
                if (!("不限".equals(name) ||
                        "经验不限".equals(name) ||
                        "全部".equals(name))) {
                    checkNumberBlue = true;
                    break;
                }
            }
            if (checkNumberBlue) {
                color = mActivity.getResources().getColor(R.color.color_theme);
            } else {
                color = mActivity.getResources().getColor(R.color.color_666666);
            }
        } else {
            color = mActivity.getResources().getColor(R.color.color_666666);
        }

        textViewName.setTextColor(color);
        textViewViewArrow.setTextColor(color);
    }

}
