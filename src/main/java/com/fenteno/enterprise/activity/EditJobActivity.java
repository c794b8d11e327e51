/*
 * Lets an employer create a job posting or edit an existing one, depending on whether a job id
 * arrived in the launch intent. loadData fetches the job with its group and contact lists.
 * notifyView then fills the text fields and builds the single-choice lists, while setAreaData and
 * setAge generate rows of toggle buttons from the shared parameter data and loadJobClass builds
 * the three-level category popup. The selection lists and SelectionItemEntity flags held in fields
 * are the shared state: buttons and text watchers change them, and the selection dialogs are
 * handed them. checkInfo reads them back, validates the form in a fixed order and passes the
 * collected values to jobSave, which returns a result to the caller and closes the screen on
 * success.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.JobContactEntity;
import com.fenteno.enterprise.entity.JobGroupEntity;
import com.fenteno.enterprise.entity.JobInfoEntity;
import com.fenteno.enterprise.entity.SelectionItemEntity;
import com.fenteno.enterprise.entity.SingleSelectionMultiItemEntity;
import com.fenteno.enterprise.entity.TalentPoolClassEntity;
import com.fenteno.enterprise.entity.TotalParamsEntity;
import com.fenteno.enterprise.network.JobClassNetwork;
import com.fenteno.enterprise.network.JobInfoNetwork;
import com.fenteno.enterprise.network.JobSaveNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.view.JobClassPopupWindow;
import com.fenteno.enterprise.view.SingleSelectionDialog;
import com.fenteno.enterprise.wrapperclass.SingleSelectionJobContactList;
import com.fenteno.enterprise.wrapperclass.SingleSelectionList;
import com.fenteno.enterprise.wrapperclass.SingleSelectionMap;
import com.fenteno.enterprise.wrapperclass.SingleSelectionTeamList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @describe 编辑职位
 */

public class EditJobActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Job to edit, read from the "job_id" extra. Null means a new posting; that choice sets the
     * title in onCreate, and the value is passed as-is to both the load and the save requests.
     */
    private String mJobId;
    private EditText mEditTextAppointment;//职位名称
    private TextView mTextViewTeam;//所属分组
    private TextView mTextViewJobContact;//工作职位联系人
    private TextView mTextViewClass;//职位类别
    private LinearLayout mLayoutTeam;//所属分组布局
    private LinearLayout mLayoutJobContact;//工作职位联系人布局
    private LinearLayout mLayoutClass;//职位类别布局
    private TextView mTextViewJobStyle;//招聘类型
    private TextView mTextViewEduLevel;//学历要求
    private TextView mTextViewWorkingLife;//工作年限
    private EditText mEditTextMinAge;//最低年龄
    private EditText mEditTextMaxAge;//最高年龄
    private EditText mEditTextSalary;//最低工资
    private EditText mEditTextMaxSalary;//最高工资
    private EditText mEditTextMinBasicSalary;//最低底薪
    private EditText mEditTextMaxBasicSalary;//最高底薪
    private EditText mEditTextJobDesc;//职位描述
    private EditText mEditTextNeeds;//岗位职责与要求
    private EditText mEditTextPeopleNumber;//招聘人数
    private TextView mTextViewPeople;//招聘人数若干按钮
    private LinearLayout mLayoutJobStyle;//招聘类型布局
    private LinearLayout mLayoutEduLevel;//学历要求布局
    private LinearLayout mLayoutWorkingLife;//工作年限布局
    private TextView mTextViewLimitJobDesc;//职位描述字数限制
    private TextView mTextViewLimitNeeds;//岗位职责与要求字数限制

    private LinearLayout mLinearLayoutAea;//工作地点

    private LinearLayout mLinearLayoutAge;//年龄
    /**
     * Age buttons in creation order. Index i here matches index i in mListSelectionAge, and
     * notifyTextViewAge relies on that to repaint each button from its flag.
     */
    private List<TextView> mListTextViewAge = new ArrayList<>();

    /**
     * Category picker, built only after the class list request succeeds. Until then it is null and
     * tapping the category row does nothing.
     */
    private JobClassPopupWindow mJobClassPopupWindow;
    /**
     * Choice lists for the single-selection dialogs, filled by notifyView. From each one,
     * checkInfo takes the id of the first entry whose isSelect() is true.
     */
    private List<SingleSelectionMultiItemEntity> mListTeam = new ArrayList<>();
    private List<SingleSelectionMultiItemEntity> mListJobContact = new ArrayList<>();
    private List<SingleSelectionMultiItemEntity> mListJobStyle = new ArrayList<>();
    private List<SingleSelectionMultiItemEntity> mListEduLevel = new ArrayList<>();
    private List<SingleSelectionMultiItemEntity> mListWorkingLife = new ArrayList<>();
    /**
     * Flag behind the "若干" people-number button. It starts unselected and is flipped only through
     * buttonSelection.
     */
    private SelectionItemEntity mSelectionPeopleNumber = new SelectionItemEntity();

    /**
     * One entry per area toggle button; the "其他" free-text entry is not included. Several may be
     * selected at once, and every selected id is submitted.
     */
    private List<SelectionItemEntity> mListSelectionAea = new ArrayList<>();//地区集合
    /**
     * Free-text area box, created only when the area map has an entry valued "其他". Otherwise it
     * stays null, which checkInfo checks before reading it.
     */
    private EditText mEditTextAea;
    /**
     * One entry per age option, with the option's index in the parameter list as its id. The
     * button click handler leaves at most one of them selected.
     */
    private List<SelectionItemEntity> mListSelectionAge = new ArrayList<>();//年龄

    private View mViewLoading;
    private View mEmptyView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_edit_job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle(mJobId == null ? "发布职位" : "编辑职位");
        // initView must run before loadData, because the network callbacks write into the views
        // and the loading and empty views that it looks up.
        initView();
        loadData();
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        // A missing extra leaves mJobId null, and the rest of the screen treats that as creating a
        // new job.
        mJobId = intent.getStringExtra("job_id");

    }

    private void initView() {
        mViewLoading = findViewById(R.id.view_loading);
        // The loading view stays visible until the job request answers, whether it succeeds or
        // fails.
        mViewLoading.setVisibility(View.VISIBLE);
        // The title-bar right button submits the form, just like the bottom OK button; both reach
        // checkInfo through onClick.
        mIconTextViewRight.setText("完成");
        mIconTextViewRight.setOnClickListener(this);

        setEmptyView();

        mLinearLayoutAea = findViewById(R.id.linear_layout_area);

        mLinearLayoutAge = findViewById(R.id.linear_layout_age);
        mEditTextMinAge = findViewById(R.id.edit_text_min_age);
        mEditTextMaxAge = findViewById(R.id.edit_text_max_age);
        mEditTextMinAge.addTextChangedListener(mTextWatcherAge);
        mEditTextMaxAge.addTextChangedListener(mTextWatcherAge);
        mEditTextAppointment = findViewById(R.id.edit_text_appointment);

        mEditTextSalary = findViewById(R.id.edit_text_salary);
        mEditTextMaxSalary = findViewById(R.id.edit_text_max_salary);
        mEditTextMinBasicSalary = findViewById(R.id.edit_text_min_basicsalary);
        mEditTextMaxBasicSalary = findViewById(R.id.edit_text_max_basicsalary);

        mEditTextPeopleNumber = findViewById(R.id.edit_text_people_number);
        mEditTextPeopleNumber.addTextChangedListener(mTextWatcherPeopleNumber);

        mEditTextJobDesc = findViewById(R.id.edit_text_job_desc);
        mEditTextJobDesc.addTextChangedListener(mTextWatcherJobDesc);
        mTextViewLimitJobDesc = findViewById(R.id.text_view_limit_job_desc);

        mEditTextNeeds = findViewById(R.id.edit_text_needs);
        mEditTextNeeds.addTextChangedListener(mTextWatcherNeeds);
        mTextViewLimitNeeds = findViewById(R.id.text_view_limit_needs);

        mTextViewPeople = findViewById(R.id.text_view_people);
        mTextViewTeam = findViewById(R.id.text_view_team);
        mTextViewJobContact = findViewById(R.id.text_view_job_contact);
        mLayoutTeam = findViewById(R.id.layout_team);
        mLayoutTeam.setOnClickListener(this);
        mTextViewClass = findViewById(R.id.text_view_class);
        mLayoutClass = findViewById(R.id.layout_class);
        mLayoutJobContact = findViewById(R.id.layout_job_contact);
        mLayoutClass.setOnClickListener(this);
        mLayoutJobContact.setOnClickListener(this);

        mTextViewJobStyle = findViewById(R.id.text_view_job_style);
        mLayoutJobStyle = findViewById(R.id.layout_job_style);
        mLayoutJobStyle.setOnClickListener(this);

        mTextViewEduLevel = findViewById(R.id.text_view_edu_level);
        mLayoutEduLevel = findViewById(R.id.layout_edu_level);
        mLayoutEduLevel.setOnClickListener(this);

        mTextViewWorkingLife = findViewById(R.id.text_view_working_life);
        mLayoutWorkingLife = findViewById(R.id.layout_working_life);
        mLayoutWorkingLife.setOnClickListener(this);

        mTextViewPeople.setOnClickListener(this);
        findViewById(R.id.text_view_ok).setOnClickListener(this);

        View layoutPeopleNumber = findViewById(R.id.layout_people_number);
        View layoutAge = findViewById(R.id.layout_age);
        View layoutJobDesc = findViewById(R.id.layout_job_desc);
        // An app-wide switch can hide each of the people-number, age and description sections.
        // Hiding only changes visibility; checkInfo does not consult these switches.
        boolean isHideEditJobNumber = AppUtil.isHideEditJobNumber();
        boolean isHideEditJobAge = AppUtil.isHideEditJobAge();
        boolean isHideEditJobDesc = AppUtil.isHideEditJobDesc();
        if (isHideEditJobNumber) {
            layoutPeopleNumber.setVisibility(View.GONE);
        } else {
            layoutPeopleNumber.setVisibility(View.VISIBLE);
        }
        if (isHideEditJobAge) {
            layoutAge.setVisibility(View.GONE);
        } else {
            layoutAge.setVisibility(View.VISIBLE);
        }
        if (isHideEditJobDesc) {
            layoutJobDesc.setVisibility(View.GONE);
        } else {
            layoutJobDesc.setVisibility(View.VISIBLE);
        }
    }

    private void setEmptyView() {
        // Tapping the empty view after a failed load runs the whole load again.
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyView.setOnClickListener(new View.OnClickListener() {//加载失败
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private TextWatcher mTextWatcherJobDesc = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Live character counter: for example, 120 characters shows "120/500". The text itself
            // is not cut here.
            mTextViewLimitJobDesc.setText(s.length() + "/500");
        }
    };

    private TextWatcher mTextWatcherNeeds = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same live counter for the duties-and-requirements field.
            mTextViewLimitNeeds.setText(s.length() + "/500");
        }
    };

    private TextWatcher mTextWatcherPeopleNumber = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the button in step with the text: if the button is selected and the user edits
            // the text away from "若干", the button is toggled back off. The onClick handler's own
            // writes do not trip this. Its "若干" matches the string, and its empty text is written
            // only after the flag is already off.
            if (mSelectionPeopleNumber.isSelection() && !"若干".equals(s.toString())) {
                buttonSelection(mSelectionPeopleNumber, mTextViewPeople);
            }
        }
    };

    private TextWatcher mTextWatcherAge = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing a custom min or max age cancels any selected age button, so only one kind of
            // age is submitted. Empty text is ignored, which is why the age button handler can
            // clear both boxes without undoing the button it just selected.
            if (!TextUtils.isEmpty(s.toString())) {
                for (SelectionItemEntity selectionItemEntity : mListSelectionAge) {
                    if (selectionItemEntity.isSelection()) {
                        selectionItemEntity.setSelection(false);
                        notifyTextViewAge();
                    }
                }
            }
        }
    };

    /**
     * Fills the form from the loaded job, or sets up defaults when jobInfoEntity is null. Text
     * labels come from matching the job's stored ids against the fetched lists. Every dialog list
     * is built even without a job, using a null current id.
     */
    private void notifyView(JobInfoEntity jobInfoEntity, List<JobGroupEntity> groupEntityList, List<JobContactEntity> contactList) {
        if (jobInfoEntity != null) {
            String team_id = jobInfoEntity.getTeam_id();
            // The label shown is the name of the first group whose id equals the job's team_id. If
            // none matches, the text stays empty, which checkInfo later rejects.
            for (JobGroupEntity jobGroupEntity : groupEntityList) {
                if (jobGroupEntity.getTeam_id().equals(team_id)) {
                    mTextViewTeam.setText(jobGroupEntity.getTeam_name());
                    break;
                }
            }
        }
        // Builds mListTeam from the group list, given the job's team id or null for a new job.
        // checkInfo later reads the selected entry's id from this list.
        new SingleSelectionTeamList().setData(jobInfoEntity == null ? null : jobInfoEntity.getTeam_id(), mListTeam, groupEntityList);

        //职位联系人
        if (jobInfoEntity != null) {
            String contact_uid = jobInfoEntity.getContact_uid();
            // Same lookup for the contact: matched by uid and labelled with its description.
            for (JobContactEntity jobContactEntity : contactList) {
                if (jobContactEntity.getUid().equals(contact_uid)) {
                    mTextViewJobContact.setText(jobContactEntity.getDesc());
                    break;
                }
            }
        }
        new SingleSelectionJobContactList().setData(jobInfoEntity == null ? null : jobInfoEntity.getContact_uid(), mListJobContact, contactList);

        // Only non-empty stored values overwrite the fields, so blank values leave each field as
        // the layout set it.
        if (jobInfoEntity != null) {
            if (!TextUtils.isEmpty(jobInfoEntity.getAppointment())) {
                mEditTextAppointment.setText(jobInfoEntity.getAppointment());//职位名称
            }
            if (!TextUtils.isEmpty(jobInfoEntity.getSalary())) {
                mEditTextSalary.setText(jobInfoEntity.getSalary());//最低工资
            }
            if (!TextUtils.isEmpty(jobInfoEntity.getMax_salary())) {
                mEditTextMaxSalary.setText(jobInfoEntity.getMax_salary());//最高工资
            }

            if (!TextUtils.isEmpty(jobInfoEntity.getMin_basicsalary())) {
                mEditTextMinBasicSalary.setText(jobInfoEntity.getMin_basicsalary());//最低底薪
            }
            if (!TextUtils.isEmpty(jobInfoEntity.getMax_basicsalary())) {
                mEditTextMaxBasicSalary.setText(jobInfoEntity.getMax_basicsalary());//最高底薪
            }
            // A stored count of "0" stands for "若干". buttonSelection flips the flag, which becomes
            // selected from its initial unselected state, and the box shows "若干". checkInfo later
            // turns "若干" back into an empty string.
            if ("0".equals(jobInfoEntity.getPeoplenumber())) {
                buttonSelection(mSelectionPeopleNumber, mTextViewPeople);
                if (mSelectionPeopleNumber.isSelection()) {
                    mEditTextPeopleNumber.setText("若干");
                } else {
                    mEditTextPeopleNumber.setText("");
                }
            } else if (!TextUtils.isEmpty(jobInfoEntity.getPeoplenumber())) {
                mEditTextPeopleNumber.setText(jobInfoEntity.getPeoplenumber());//招聘人数
            }
            if (!TextUtils.isEmpty(jobInfoEntity.getJobdesc())) {
                mEditTextJobDesc.setText(jobInfoEntity.getJobdesc());//职位描述
            }
            if (!TextUtils.isEmpty(jobInfoEntity.getNeeds())) {
                mEditTextNeeds.setText(jobInfoEntity.getNeeds());//岗位职责与要求
            }
        }

        // Style, area, age, education and working life all come from the shared parameter data.
        // When it is null, none of these sections are built and their fields stay empty.
        TotalParamsEntity totalParamsEntity = AppUtil.getTotalParams();
        if (totalParamsEntity != null) {
            Map<String, String> styleMap = totalParamsEntity.getStyle();//招聘类型
            if (styleMap != null) {
                String job_style = null;
                if (jobInfoEntity != null) {
                    // The style id is shown raw at first and then replaced by its label from
                    // styleMap. If the id is missing from the map, setText(null) leaves the view
                    // empty.
                    String style = jobInfoEntity.getJob_style();
                    job_style = style + "";
                    mTextViewJobStyle.setText(job_style);//招聘类型
                    mTextViewJobStyle.setText(styleMap.get(style));
                }
                // For a new job, job_style stays null and is passed on as the current id.
                new SingleSelectionMap().setData(job_style, mListJobStyle, styleMap);
            }

            setAreaData(jobInfoEntity, totalParamsEntity);//地点
            setAge(jobInfoEntity, totalParamsEntity);

            List<String> schoolingList = totalParamsEntity.getRecord_schooling();//学历要求
            if (schoolingList != null) {
                String record_schooling = null;
                if (jobInfoEntity != null) {//得到选中的学历要求
                    // The stored education value is an index into schoolingList. For example, 2
                    // shows schoolingList.get(2). An index at or beyond the list size leaves the
                    // bare number "2" on screen.
                    int record_schooling2 = jobInfoEntity.getRecord_schooling();
                    record_schooling = record_schooling2 + "";
                    mTextViewEduLevel.setText(record_schooling);//学历要求
                    if (schoolingList.size() > record_schooling2) {
                        mTextViewEduLevel.setText(schoolingList.get(record_schooling2));
                    }
                }
                // For an existing job, record_schooling is never empty at this point, so this
                // default applies only to a new job. When the first option is "不限", index 0 is
                // chosen and its label is shown.
                if (TextUtils.isEmpty(record_schooling) && schoolingList.size() > 0 && "不限".equals(schoolingList.get(0))) {
                    record_schooling = 0 + "";
                    mTextViewEduLevel.setText(record_schooling);//学历要求
                    if (schoolingList.size() > 0) {
                        mTextViewEduLevel.setText(schoolingList.get(0));
                    }
                }

                new SingleSelectionList().setData(record_schooling, mListEduLevel, schoolingList);
            }

            List<String> working_lifeList = totalParamsEntity.getWorking_life();//工作年限
            if (working_lifeList != null) {
                String working_life = null;
                if (jobInfoEntity != null) {//得到选中的工作年限
                    // Working life uses the same index scheme as education. One difference: an
                    // out-of-range index leaves the text unchanged instead of showing the number.
                    int working_life2 = jobInfoEntity.getWorking_life();
                    working_life = working_life2 + "";
                    if (working_lifeList.size() > working_life2) {
                        mTextViewWorkingLife.setText(working_lifeList.get(working_life2));
                    }
                }
                // Same new-job default as education, keyed on "经验不限" being the first option.
                if (TextUtils.isEmpty(working_life) && working_lifeList.size() > 0 && "经验不限".equals(working_lifeList.get(0))) {
                    working_life = 0 + "";
                    if (working_lifeList.size() > 0) {
                        mTextViewWorkingLife.setText(working_lifeList.get(0));
                    }
                }

                new SingleSelectionList().setData(working_life, mListWorkingLife, working_lifeList);
            }
        }
    }

    /**
     * Rebuilds the area section as rows of four fixed-width buttons, in the order AppUtil.sortMap
     * returns. A button is marked when its key is among the job's area ids. Each button toggles on
     * its own, so several areas can be chosen.
     */
    private void setAreaData(JobInfoEntity jobInfoEntity, TotalParamsEntity totalParamsEntity) {

        mLinearLayoutAea.removeAllViews();
        Map<String, String> areaMap2 = totalParamsEntity.getArea();
        Map<String, String> areaMap = AppUtil.sortMap(areaMap2);

        List<String> area_id = null;
        // For a new job, the only preselected area is the first entry valued "北海", if there is
        // one.
        if (jobInfoEntity == null) {
            area_id = new ArrayList<>();
            for (Map.Entry<String, String> entry : areaMap.entrySet()) {
                if ("北海".equals(entry.getValue())) {
                    area_id.add(entry.getKey());
                    break;
                }
            }
        } else {
            area_id = jobInfoEntity.getArea_id();
        }

        int padding10 = DisplayUtils.dp2px(this, 10);//间距
        int buttonHeight = DisplayUtils.dp2px(this, 36);
        // Leaves room for five 10dp gaps across the screen width, four of which are the buttons'
        // left margins. Example: a 1080px screen at 3x density gives padding10 = 30 and (1080 -
        // 150) / 4.0 = 232.5, stored as 232. The 4D forces floating-point division before the
        // cast.
        int buttonWidth = (int) ((AppUtil.getWidthPixels() - padding10 * 5) / 4D);//每个按钮的宽度

        //动态生成地区按钮布局
        int area_count = 1;
        LinearLayout linearLayout = null;
        for (Map.Entry<String, String> entry : areaMap.entrySet()) {
            SelectionItemEntity selectionItemEntity = new SelectionItemEntity(false, entry.getKey(), entry.getValue());
            if (area_count == 1) {
                linearLayout = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = padding10;
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                mLinearLayoutAea.addView(linearLayout, layoutParams);
            }
            area_count++;
            if (area_count > 4) {
                area_count = 1;
            }

            // The "其他" entry becomes a free-text box instead of a toggle button. It is not added
            // to mListSelectionAea, so its key is never submitted; its text goes out as area_ext.
            if ("其他".equals(entry.getValue())) {//自定义地点输入框
                mEditTextAea = new EditText(this);
                mEditTextAea.setHint("自定义");
                mEditTextAea.setHintTextColor(getResources().getColor(R.color.color_999999));
                mEditTextAea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                mEditTextAea.setBackgroundResource(R.drawable.btn_side_999999_normal);
                mEditTextAea.setTextColor(getResources().getColor(R.color.color_333333));
                mEditTextAea.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams areaLayoutParams2 = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
                areaLayoutParams2.gravity = Gravity.CENTER;
                areaLayoutParams2.leftMargin = padding10;
                if (jobInfoEntity != null && !TextUtils.isEmpty(jobInfoEntity.getArea_ext())) {
                    mEditTextAea.setText(jobInfoEntity.getArea_ext());
                }
                linearLayout.addView(mEditTextAea, areaLayoutParams2);
            } else {
                TextView areaTextView = new TextView(this);
                areaTextView.setText(entry.getValue());
                areaTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                areaTextView.setBackgroundColor(getResources().getColor(R.color.color_efefef));
                areaTextView.setTextColor(getResources().getColor(R.color.color_333333));
                areaTextView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams areaLayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
                areaLayoutParams.gravity = Gravity.CENTER;
                areaLayoutParams.leftMargin = padding10;
                // Preselects the button when its key equals any of the job's area ids. It is
                // painted in the theme colour and its flag is set, so checkInfo submits it.
                for (String aid : area_id) {
                    if (entry.getKey().equals(aid)) {
                        areaTextView.setBackgroundColor(getResources().getColor(R.color.color_theme));
                        areaTextView.setTextColor(getResources().getColor(R.color.color_white));
                        selectionItemEntity.setSelection(true);
                        break;
                    }
                }
                mListSelectionAea.add(selectionItemEntity);
                areaTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click flips both the colour and the flag of this one area only.
                        buttonSelection(selectionItemEntity, areaTextView);
                    }
                });
                linearLayout.addView(areaTextView, areaLayoutParams);
            }
        }
    }

    /**
     * Builds the age options as rows of four buttons, with each entry's id set to its list index
     * as a string. The job's stored age is matched against that index; when nothing matches, the
     * "不限" option is selected by default. The job's custom min and max ages, when non-zero, go
     * into the two boxes.
     */
    private void setAge(JobInfoEntity jobInfoEntity, TotalParamsEntity totalParamsEntity) {
        mLinearLayoutAge.removeAllViews();
        //动态生成年龄布局
        int padding10 = DisplayUtils.dp2px(this, 10);//间距
        int buttonHeight = DisplayUtils.dp2px(this, 36);
        int buttonWidth = (int) ((AppUtil.getWidthPixels() - padding10 * 5) / 4D);//每个按钮的宽度
        List<String> ageList = totalParamsEntity.getAge();
        TextView ageTextView2 = null;
        int id = 0;
        SelectionItemEntity selectionItemEntity2 = null;

        int age_count = 1;
        LinearLayout linearLayout = null;
        for (int i = 0; i < ageList.size(); i++) {
            id = i;
            String ageName = ageList.get(i);
            SelectionItemEntity selectionItemEntity = new SelectionItemEntity(false, id + "", ageName);
            if (age_count == 1) {
                linearLayout = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = padding10;
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                mLinearLayoutAge.addView(linearLayout, layoutParams);
            }
            age_count++;
            if (age_count > 4) {
                age_count = 1;
            }
            TextView ageTextView = new TextView(this);
            ageTextView.setText(ageName);
            ageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            ageTextView.setBackgroundColor(getResources().getColor(R.color.color_efefef));
            ageTextView.setTextColor(getResources().getColor(R.color.color_333333));
            ageTextView.setGravity(Gravity.CENTER);
            // Remembers the "不限" option as the fallback to select after the loop.
            if ("不限".equals(ageName)) {
                selectionItemEntity2 = selectionItemEntity;
                ageTextView2 = ageTextView;
            }

            LinearLayout.LayoutParams areaLayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
            areaLayoutParams.gravity = Gravity.CENTER;
            areaLayoutParams.leftMargin = padding10;
            // A button whose index string equals the job's age is selected, and the pending
            // fallback is dropped. For example, a job age of "1" selects the second option.
            if (jobInfoEntity != null && (id + "").equals(jobInfoEntity.getAge())) {
                ageTextView.setBackgroundColor(getResources().getColor(R.color.color_theme));
                ageTextView.setTextColor(getResources().getColor(R.color.color_white));
                selectionItemEntity.setSelection(true);
                selectionItemEntity2 = null;
            }
            ageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking an unselected button clears every flag and then selects that
                    // button. Clicking the selected button just turns it off, leaving none
                    // selected. Either way the custom age boxes are then emptied, and their
                    // watcher ignores empty text.
                    if (!selectionItemEntity.isSelection()) {
                        for (SelectionItemEntity entity : mListSelectionAge) {
                            entity.setSelection(false);
                        }
                    }
                    selectionItemEntity.setSelection(!selectionItemEntity.isSelection());
                    notifyTextViewAge();
                    mEditTextMinAge.setText("");
                    mEditTextMaxAge.setText("");
                }
            });
            linearLayout.addView(ageTextView, areaLayoutParams);
            // Both lists grow together, so index i refers to the same option in each.
            mListSelectionAge.add(selectionItemEntity);
            mListTextViewAge.add(ageTextView);
        }
        if (selectionItemEntity2 != null) {
            selectionItemEntity2.setSelection(true);
            ageTextView2.setBackgroundColor(getResources().getColor(R.color.color_theme));
            ageTextView2.setTextColor(getResources().getColor(R.color.color_white));
        }
        // "0" counts as unset, so a zero min or max age leaves its box empty. Filling a box fires
        // mTextWatcherAge, which deselects any age button chosen above, so the custom ages take
        // over.
        if (jobInfoEntity != null && !TextUtils.isEmpty(jobInfoEntity.getMin_age()) && !"0".equals(jobInfoEntity.getMin_age())) {//最低年龄
            mEditTextMinAge.setText(jobInfoEntity.getMin_age());
        }
        if (jobInfoEntity != null && !TextUtils.isEmpty(jobInfoEntity.getMax_age()) && !"0".equals(jobInfoEntity.getMax_age())) {//最高年龄
            mEditTextMaxAge.setText(jobInfoEntity.getMax_age());
        }
    }

    /**
     * Repaints every age button from the flag at the same index. It is called after each change to
     * those flags.
     */
    private void notifyTextViewAge() {
        for (int i = 0; i < mListTextViewAge.size(); i++) {
            TextView ageTextView = mListTextViewAge.get(i);
            if (mListSelectionAge.get(i).isSelection()) {
                ageTextView.setBackgroundColor(getResources().getColor(R.color.color_theme));
                ageTextView.setTextColor(getResources().getColor(R.color.color_white));
            } else {
                ageTextView.setBackgroundColor(getResources().getColor(R.color.color_efefef));
                ageTextView.setTextColor(getResources().getColor(R.color.color_333333));
            }
        }
    }

    /**
     * Shows a dialog while the job, its groups and its contacts load. Either outcome hides the
     * loading view and starts the category request. Only success fills the form; failure shows the
     * empty view so the user can retry.
     */
    private void loadData() {
        showDialog();
        new JobInfoNetwork() {
            @Override
            public void onOK(JobInfoEntity jobInfoEntity, List<JobGroupEntity> groupEntityList, List<JobContactEntity> contactList) {
                dismissDialog();
                // The category tree is requested with the loaded job, so the job's stored category
                // ids can be preselected in it.
                loadJobClass(jobInfoEntity);
                mViewLoading.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                notifyView(jobInfoEntity, groupEntityList, contactList);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
                dismissDialog();
                loadJobClass(null);
                mViewLoading.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }.request(this, mJobId);
    }

    /**
     * Opens a single-choice dialog over the given list. Picking an item puts its title into
     * textView, and that text is what checkInfo's emptiness checks look at.
     */
    private void showSingleSelectionDialog(TextView textView, List<SingleSelectionMultiItemEntity> data) {
        new SingleSelectionDialog(this, data) {
            @Override
            public void itemOnClick(SingleSelectionMultiItemEntity singleSelectionMultiItemEntity) {
                textView.setText(singleSelectionMultiItemEntity.getTitle());
            }
        };
    }

    /**
     * A failed category request only shows a toast; mJobClassPopupWindow then stays null.
     */
    private void loadJobClass(JobInfoEntity expectInfoEntity) {
        new JobClassNetwork() {

            @Override
            public void onOK(List<TalentPoolClassEntity> classList) {
                initSpinner(expectInfoEntity, classList);
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        }.request();
    }

    /**
     * Splits each stored category id string on commas, one array per level (first, second, third).
     * For example, "12,15" gives {"12","15"}. A missing value stays null and selects nothing at
     * that level.
     */
    private void initSpinner(JobInfoEntity expectInfoEntity, List<TalentPoolClassEntity> result_list) {
        String[] f_class_ids = null;
        String[] s_class_ids = null;
        String[] t_class_ids = null;
        if (expectInfoEntity != null) {
            String f_class_id = expectInfoEntity.getF_class_id();
            if (!TextUtils.isEmpty(f_class_id)) {
                f_class_ids = f_class_id.split(",");
            }
            String s_class_id = expectInfoEntity.getS_class_id();
            if (!TextUtils.isEmpty(s_class_id)) {
                s_class_ids = s_class_id.split(",");
            }
            String t_class_id = expectInfoEntity.getT_class_id();
            if (!TextUtils.isEmpty(t_class_id)) {
                t_class_ids = t_class_id.split(",");
            }
        }
        List<TalentPoolClassEntity> sourceList = new ArrayList<>();

        List<String[]> selects = new ArrayList<>();
        selects.add(f_class_ids);
        selects.add(s_class_ids);
        selects.add(t_class_ids);

        // sourceList receives copies of the fetched tree with the selections applied. The popup
        // works on these copies, not on the fetched entities.
        setData(selects, 0, sourceList, result_list);

        mJobClassPopupWindow = new JobClassPopupWindow(this, sourceList, getResources().getColor(R.color.color_666666), getResources().getColor(R.color.color_theme)) {
            @Override
            public void onOk(List<TalentPoolClassEntity> list1) {
                // Shows the name of the first selected entry in the returned list. If none is
                // selected the text becomes empty, which checkInfo then rejects.
                String jobclass_name = "";
                for (TalentPoolClassEntity list1Entity : list1) {
                    if (list1Entity.isSelect()) {
                        jobclass_name = list1Entity.getClassname();
                        break;
                    }
                }
                mTextViewClass.setText(jobclass_name);
            }
        };
    }

    /**
     * Recursively copies list into result_list, skipping entries named "全部". A copy at depth level
     * is selected when its id appears in jobClassIds.get(level). There are only three arrays, so
     * entries deeper than level 2 are never preselected. Children are copied into the list that
     * the copy returns from getSonlist().
     */
    private void setData(List<String[]> jobClassIds, int level, List<TalentPoolClassEntity> result_list, List<TalentPoolClassEntity> list) {
        for (TalentPoolClassEntity entity : list) {
            if ("全部".equals(entity.getClassname())) {
                continue;
            }
            TalentPoolClassEntity list1Entity = new TalentPoolClassEntity(entity.getJobclass_id(), entity.getClassname(), entity.getParent_id(), entity.getLevel());

            if (jobClassIds.size() > level) {
                String[] jobClassIds2 = jobClassIds.get(level);
                if (jobClassIds2 != null) {
                    for (String id : jobClassIds2) {
                        if (entity.getJobclass_id().equals(id)) {
                            list1Entity.setSelect(true);
                            break;
                        }
                    }
                }
            }
            List<TalentPoolClassEntity> sonlist = entity.getSonlist();
            if (sonlist != null && sonlist.size() > 0) {
                List<TalentPoolClassEntity> sonlist2 = list1Entity.getSonlist();
                setData(jobClassIds, level + 1, sonlist2, sonlist);
            }
            // Each copy is appended after its children are filled, which keeps the source order.
            result_list.add(list1Entity);
        }
    }

    /**
     * Reads and validates the form in a fixed order, showing a toast and stopping at the first
     * failure. jobSave is called only when every check passes.
     */
    public void checkInfo() {
        if (TextUtils.isEmpty(mTextViewJobContact.getText().toString())) {
            ToastUtil.show(this, "请选择职位联系人");
            return;
        }
        // The contact is checked by its label text; its id then comes from the first selected
        // entry in mListJobContact, and stays empty if none is flagged.
        String contact_uid = "";
        for (int i = 0; i < mListJobContact.size(); i++) {
            SingleSelectionMultiItemEntity singleSelectionMultiItemEntity = mListJobContact.get(i);
            if (singleSelectionMultiItemEntity.isSelect()) {
                contact_uid = singleSelectionMultiItemEntity.getId();
                break;
            }
        }

        if (TextUtils.isEmpty(mTextViewTeam.getText().toString())) {
            ToastUtil.show(this, "请选择职位分组");
            return;
        }
        // Same pattern for the team: label checked first, then the id of the first selected entry
        // in mListTeam.
        String team_id = "";
        for (int i = 0; i < mListTeam.size(); i++) {
            SingleSelectionMultiItemEntity singleSelectionMultiItemEntity = mListTeam.get(i);
            if (singleSelectionMultiItemEntity.isSelect()) {
                team_id = singleSelectionMultiItemEntity.getId();
                break;
            }
        }

        String jobclass_name = mTextViewClass.getText().toString();
        if (TextUtils.isEmpty(jobclass_name)) {
            ToastUtil.show(this, "请选择职位类别");
            return;
        }
        String appointment = mEditTextAppointment.getText().toString();
        if (TextUtils.isEmpty(appointment)) {
            ToastUtil.show(this, "请填写职位名称");
            return;
        }
        String salary = mEditTextSalary.getText().toString();
        if (TextUtils.isEmpty(salary)) {
            ToastUtil.show(this, "请填写最低工资");
            return;
        }
        String max_salary = mEditTextMaxSalary.getText().toString();
        if (TextUtils.isEmpty(max_salary)) {
            ToastUtil.show(this, "请填写最高工资");
            return;
        }
        // Salaries are compared as integers: the max must be at least the min and at most twice
        // the min. For example, a min of 5000 allows a max from 5000 to 10000; 12000 is refused.
        if (Integer.valueOf(salary) > Integer.valueOf(max_salary)) {
            ToastUtil.show(this, "最高工资不能低于最低工资");
            return;
        }
        if (Integer.valueOf(max_salary) > Integer.valueOf(salary) * 2) {
            ToastUtil.show(this, "最高工资不能超过最低工资的两倍");
            return;
        }

        String min_basicsalary = mEditTextMinBasicSalary.getText().toString();
        String max_basicsalary = mEditTextMaxBasicSalary.getText().toString();
        // Base pay is optional but must be given as a pair. When both values are present, the same
        // min ≤ max ≤ 2 × min rule applies.
        if (TextUtils.isEmpty(min_basicsalary) && !TextUtils.isEmpty(max_basicsalary)) {
            ToastUtil.show(this, "请填写最低底薪");
            return;
        }
        if (!TextUtils.isEmpty(min_basicsalary) && TextUtils.isEmpty(max_basicsalary)) {
            ToastUtil.show(this, "请填写最高底薪");
            return;
        }
        if (!TextUtils.isEmpty(min_basicsalary) && !TextUtils.isEmpty(max_basicsalary)) {
            if (Integer.valueOf(min_basicsalary) > Integer.valueOf(max_basicsalary)) {
                ToastUtil.show(this, "最高底薪不能低于最低底薪");
                return;
            }
            if (Integer.valueOf(max_basicsalary) > Integer.valueOf(min_basicsalary) * 2) {
                ToastUtil.show(this, "最高底薪不能超过最低底薪的两倍");
                return;
            }
        }
        String peoplenumber = mEditTextPeopleNumber.getText().toString();
        // A lone "若" or "干" is what remains after deleting one character of "若干", so it counts as
        // empty.
        if (TextUtils.isEmpty(peoplenumber) || "若".equals(peoplenumber) || "干".equals(peoplenumber)) {
            ToastUtil.show(this, "请填写招聘人数");
            return;
        }
        // "若干" is sent to the server as an empty count.
        if ("若干".equals(peoplenumber)) {
            peoplenumber = "";
        }
        if (TextUtils.isEmpty(mTextViewJobStyle.getText().toString())) {
            ToastUtil.show(this, "请选择招聘类型");
            return;
        }
        String jobstyle_id = "";
        for (int i = 0; i < mListJobStyle.size(); i++) {
            SingleSelectionMultiItemEntity singleSelectionMultiItemEntity = mListJobStyle.get(i);
            if (singleSelectionMultiItemEntity.isSelect()) {
                jobstyle_id = singleSelectionMultiItemEntity.getId();
                break;
            }
        }

        // Areas pass if either the custom text or at least one selected button is present, and
        // both are sent.
        String area_ext = "";
        if (mEditTextAea != null) {
            area_ext = mEditTextAea.getText().toString();
        }
        List<String> area_id = new ArrayList<>();
        for (SelectionItemEntity entity : mListSelectionAea) {
            if (entity.isSelection()) {
                area_id.add(entity.getId());
            }
        }
        if (TextUtils.isEmpty(area_ext) && area_id.size() == 0) {
            ToastUtil.show(this, "请选择工作地点");
            return;
        }
        // A selected age button's id, which is its index, takes precedence. Without one, both
        // boxes must be filled and the min must not exceed the max.
        String age = "";//年龄
        for (SelectionItemEntity selectionItemEntity : mListSelectionAge) {
            if (selectionItemEntity.isSelection()) {
                age = selectionItemEntity.getId();
                break;
            }
        }
        String min_age = mEditTextMinAge.getText().toString();
        String max_age = mEditTextMaxAge.getText().toString();
        if (TextUtils.isEmpty(age) && (TextUtils.isEmpty(min_age) || TextUtils.isEmpty(max_age))) {
            ToastUtil.show(this, "请选择年龄");
            return;
        }
        if (TextUtils.isEmpty(age) && Integer.valueOf(min_age) > Integer.valueOf(max_age)) {
            ToastUtil.show(this, "最高年龄不能低于最低年龄");
            return;
        }
        if (TextUtils.isEmpty(mTextViewEduLevel.getText().toString())) {
            ToastUtil.show(this, "请选择学历要求");
            return;
        }
        String record_schooling = "";
        for (int i = 0; i < mListEduLevel.size(); i++) {
            SingleSelectionMultiItemEntity singleSelectionMultiItemEntity = mListEduLevel.get(i);
            if (singleSelectionMultiItemEntity.isSelect()) {
                record_schooling = singleSelectionMultiItemEntity.getId();
                break;
            }
        }
        if (TextUtils.isEmpty(mTextViewWorkingLife.getText().toString())) {
            ToastUtil.show(this, "请选择工作年限");
            return;
        }
        String working_life = "";
        for (int i = 0; i < mListWorkingLife.size(); i++) {
            SingleSelectionMultiItemEntity singleSelectionMultiItemEntity = mListWorkingLife.get(i);
            if (singleSelectionMultiItemEntity.isSelect()) {
                working_life = singleSelectionMultiItemEntity.getId();
                break;
            }
        }
        String jobdesc = mEditTextJobDesc.getText().toString();
        if (TextUtils.isEmpty(jobdesc)) {
            ToastUtil.show(this, "请填写职位描述");
            return;
        }
        String needs = mEditTextNeeds.getText().toString();
        if (TextUtils.isEmpty(needs)) {
            ToastUtil.show(this, "请填写任职要求");
            return;
        }
        // Walks the popup's three-level tree looking for selected third-level entries, and records
        // the ids of each one together with its parent and grandparent. The break leaves only the
        // innermost loop, so when several are selected the last one in tree order wins. A pick
        // that stops at the first or second level leaves all three ids empty.
        String f_class_id = "";
        String s_class_id = "";
        String t_class_id = "";
        if (mJobClassPopupWindow != null && mJobClassPopupWindow.mList1.size() > 0) {
            for (TalentPoolClassEntity entityList1 : mJobClassPopupWindow.mList1) {
                List<TalentPoolClassEntity> sonlist1 = entityList1.getSonlist();
                if (sonlist1 != null && sonlist1.size() > 0) {
                    for (TalentPoolClassEntity entity : sonlist1) {
                        List<TalentPoolClassEntity> sonlist2 = entity.getSonlist();
                        if (sonlist2 != null && sonlist2.size() > 0) {
                            for (TalentPoolClassEntity entity2 : sonlist2) {
                                if (entity2.isSelect()) {
                                    f_class_id = entityList1.getJobclass_id();
                                    s_class_id = entity.getJobclass_id();
                                    t_class_id = entity2.getJobclass_id();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        jobSave(mJobId, f_class_id, s_class_id, t_class_id, jobclass_name, team_id, appointment, salary, max_salary, min_basicsalary, max_basicsalary, peoplenumber, jobstyle_id, area_id, area_ext, age, min_age, max_age, record_schooling, working_life, jobdesc, needs, contact_uid);
    }

    /**
     * Sends all collected values while a wait dialog is shown. On success it shows the server
     * message, returns an intent tagged "JobDetailActivity" as the result and closes the screen.
     * On failure it only shows the message, so the user can correct the form and resubmit.
     */
    private void jobSave(String job_id, String f_class_id, String s_class_id, String t_class_id, String jobclass_name, String team_id, String appointment, String salary, String max_salary, String min_basicsalary, String max_basicsalary, String peoplenumber, String jobstyle_id, List<String> area_id, String area_ext, String age, String min_age, String max_age, String record_schooling, String working_life, String jobdesc, String needs,String contact_uid) {
        showWaitDialog();
        new JobSaveNetwork() {
            @Override
            public void onOK(String msg) {
                dismissWaitDialog();
                showToast(msg);
                Intent intent = new Intent();
                intent.putExtra("intent_type", "JobDetailActivity");
                setOnActivityResultSuccess(intent);
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                showToast(msg);
            }
        }.request(this, job_id, f_class_id, s_class_id, t_class_id, jobclass_name, team_id, appointment, salary, max_salary, min_basicsalary, max_basicsalary, peoplenumber, jobstyle_id, area_id, area_ext, age, min_age, max_age, record_schooling, working_life, jobdesc, needs, contact_uid);
    }

    @Override
    public void onClick(View v) {
        // Both the title-bar button and the bottom OK button submit the form.
        switch (v.getId()) {
            case R.id.icon_text_view_right:
            case R.id.text_view_ok:
                checkInfo();
                break;
            case R.id.layout_team://所属分组
                showSingleSelectionDialog(mTextViewTeam, mListTeam);
                break;
            case R.id.layout_class://职位类别
                // Ignored until the category list has loaded.
                if (mJobClassPopupWindow != null) {
                    mJobClassPopupWindow.show();
                }
                break;
            case R.id.layout_job_contact://职位联系人
                showSingleSelectionDialog(mTextViewJobContact, mListJobContact);
                break;
            case R.id.layout_job_style://招聘类型
                showSingleSelectionDialog(mTextViewJobStyle, mListJobStyle);
                break;
            case R.id.layout_edu_level://学历要求
                showSingleSelectionDialog(mTextViewEduLevel, mListEduLevel);
                break;
            case R.id.layout_working_life://工作年限
                showSingleSelectionDialog(mTextViewWorkingLife, mListWorkingLife);
                break;
            case R.id.text_view_people://招聘人数若干
                // Toggles the "若干" button first and then writes the box. Because the flag is
                // already updated, the people-number watcher sees either "若干" or an unselected
                // flag, and leaves the button alone.
                buttonSelection(mSelectionPeopleNumber, mTextViewPeople);
                if (mSelectionPeopleNumber.isSelection()) {
                    mEditTextPeopleNumber.setText("若干");
                } else {
                    mEditTextPeopleNumber.setText("");
                }
                break;
        }
    }

    /**
     * Paints the button for the state it is about to enter, then flips the flag. A selected item
     * turns grey and becomes unselected; an unselected one takes the theme colour and becomes
     * selected.
     */
    private void buttonSelection(SelectionItemEntity selectionItemEntity, TextView textView) {
        if (selectionItemEntity.isSelection()) {
            textView.setBackgroundColor(getResources().getColor(R.color.color_efefef));
            textView.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            textView.setBackgroundColor(getResources().getColor(R.color.color_theme));
            textView.setTextColor(getResources().getColor(R.color.color_white));
        }
        selectionItemEntity.setSelection(!selectionItemEntity.isSelection());
    }
}
