/*
 * Lets an employer send a new interview invitation for a resume, or change an existing one when
 * the intent carries a non-empty mid. loadData fetches the company, its job list and any existing
 * interview; notifyView then fills the address, job, contact, remark and date, and builds the time
 * picker, date picker and job option list. Picker and job-dialog callbacks write the chosen values
 * into mJobId, mHour, mMinute and the text views. Tapping the confirm button runs checkData, which
 * validates those values, converts the hour to a half-day flag plus a 12-hour value, and calls
 * resumeMeet to post to the invite or modify URL before returning a result and finishing.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvarel.sdk.view.EmptyView;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.CompanyEntity;
import com.fenteno.enterprise.entity.JobEntity;
import com.fenteno.enterprise.entity.MeetInfoEntity;
import com.fenteno.enterprise.entity.SingleSelectionMultiItemEntity;
import com.fenteno.enterprise.entity.TimePickerEntity;
import com.fenteno.enterprise.enums.SingleSelectionMultiItemEnum;
import com.fenteno.enterprise.network.MeetDataNetwork;
import com.fenteno.enterprise.network.ResumeMeetDataNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.view.AMPmPickerDialog;
import com.fenteno.enterprise.view.SingleSelectionDialog;
import com.fenteno.enterprise.view.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 面试邀请
 */
public class SendInvitationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 备注，面试地址，面试联系人，面试联系电话
     */
    private EditText mEditTextDesc, mEditTextAddress, mEditTextContacts, mEditTextPhone;

    /**
     * 面试职位，面试日期，面试时间
     */
    private TextView mTextViewJob, mTextViewDate, mTextViewTime;

    private TextView mTextViewLimit; //可输入字数统计TextView

    private View mViewLoading; // 加载中视图
    private EmptyView mEmptyView; // 加载失败视图

    private TimePickerDialog mTimePickerDialog; //日期选择器
    private AMPmPickerDialog mAMPmPickerDialog; // 上下午时间选择器

    private String mId;    //面试邀请ID
    private String mRid;   //发送邀请的简历的ID
    private String mURid;  //发送邀请的诚聘的ID(内部)
    private String mJobId; //发送邀请的诚聘的职位的ID

    /**
     * Held in 24-hour form, for example "15". It comes from the picker groups "7" to "23" or from
     * an existing interview shifted by 12; checkData splits it back into a half-day flag.
     */
    private String mHour; //小时(上下午时间选择器)
    private String mMinute; //分钟(上下午时间选择器)

    private CompanyEntity mCompanyEntity; //公司实体

    /**
     * Null until a load succeeds; the job dialog searches it for the contact of the chosen job.
     */
    private List<JobEntity> mList; //企业下所有职位实体

    /**
     * Interview returned by the load. It may be null, in which case notifyView uses the intent job
     * and default date and time.
     */
    private MeetInfoEntity mMeetInfoEntity;

    /**
     * Filled by addItemData; while it is empty the job row refuses to open the selection dialog.
     */
    private List<SingleSelectionMultiItemEntity> mListJob = new ArrayList<>(); //面试职位选项

    /**
     * When true, notifyView skips preselecting the job named by the intent's job_id.
     */
    private boolean isEdit = false; //是否为修改

    @Override
    protected int setContentViewId() {
        return R.layout.activity_interview_invitation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("发送面试邀请");
        initView();
        loadData();
    }

    @Override
    protected void onIntentExtra(Intent intent) {
        super.onIntentExtra(intent);
        mId = intent.getStringExtra("mid");
        mRid = intent.getStringExtra("rid");
        mURid = intent.getStringExtra("urid");
        mJobId = intent.getStringExtra("job_id");

        if (!TextUtils.isEmpty(mId)) {
            isEdit = true;
        } else {
            isEdit = false;
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mEditTextDesc = (EditText) findViewById(R.id.edit_text_exp_desc);
        mEditTextAddress = (EditText) findViewById(R.id.edit_text_address);
        mEditTextContacts = (EditText) findViewById(R.id.edit_text_contacts);
        mEditTextPhone = (EditText) findViewById(R.id.edit_text_phone);
        mTextViewJob = (TextView) findViewById(R.id.text_view_job);
        mTextViewDate = (TextView) findViewById(R.id.text_view_date);
        mTextViewTime = (TextView) findViewById(R.id.text_view_time);
        mTextViewLimit = (TextView) findViewById(R.id.text_view_limit);

        findViewById(R.id.layout_job).setOnClickListener(this);
        findViewById(R.id.layout_date).setOnClickListener(this);
        findViewById(R.id.layout_time).setOnClickListener(this);

        mViewLoading = findViewById(R.id.view_loading);
        mViewLoading.setVisibility(View.VISIBLE);

        mIconTextViewRight.setText("确定");
        mIconTextViewRight.setOnClickListener(this);

        mEmptyView = (EmptyView) findViewById(R.id.empty_view);

        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        mEditTextDesc.addTextChangedListener(mTextWatcher);

    }

    /**
     * Null name or phone is turned into text by getTextNoNull, and the caret is placed after the
     * name.
     */
    private void switchContacts(String name, String phone) {
        mEditTextContacts.setText(AppUtil.getTextNoNull(name));
        mEditTextPhone.setText(AppUtil.getTextNoNull(phone));
        mEditTextContacts.setSelection(mEditTextContacts.getText().toString().length());
    }

    /**
     * 刷新界面
     *
     * @param companyEntity 公司实体对象
     * @param list          职位实体集合对象
     * @param meetInfo      面试实体
     */
    private void notifyView(CompanyEntity companyEntity, List<JobEntity> list, MeetInfoEntity meetInfo) {
        //公司面试地址
        mEditTextAddress.setText(AppUtil.getTextNoNull(companyEntity.getAddress()));

        // New invitation: preselect the job whose id matches the intent's job_id and copy its
        // contact, stopping at the first match.
        if (!isEdit) {
            for (JobEntity jobEntity : list) {
                if (jobEntity.getJob_id().equals(mJobId)) {
                    mTextViewJob.setText(jobEntity.getAppointment());
                    JobEntity.Contact contact = jobEntity.getContact();
                    if (contact != null) {
                        switchContacts(contact.getName(), contact.getPhone());
                    }
                    break;
                }
            }
        }

        // An existing interview's job overrides the one above and also replaces mJobId, so the
        // option list and submission use it.
        if (meetInfo != null) {
            //预约职位
            for (JobEntity jobEntity : list) {
                if (jobEntity.getJob_id().equals(meetInfo.getJob_id())) {
                    mTextViewJob.setText(jobEntity.getAppointment());
                    mJobId = jobEntity.getJob_id();
                    //面试联系人/联系电话
                    JobEntity.Contact contact = jobEntity.getContact();
                    if (contact != null) {
                        switchContacts(contact.getName(), contact.getPhone());
                    }
                    break;
                }
            }
            //备注
            if (!TextUtils.isEmpty(meetInfo.getMaterial())) {
                mEditTextDesc.setText(meetInfo.getMaterial());
            }

            // meet_hour is expected as "h:mm", and meet_noon "1" marks the afternoon. For example,
            // "3:30" with noon "1" gives mHour "15" and mMinute "30". Without a colon, mHour stays
            // null and the default below applies.
            String meet_hour = meetInfo.getMeet_hour();
            String[] half = meet_hour.split(":");

            if (half.length > 1) {
                mHour = half[0];
                mMinute = half[1];
                if ("1".equals(meetInfo.getMeet_noon())) {
                    mHour = Integer.valueOf(half[0]) + 12 + "";
                }
            }

        }

        //初始化时间段选择器Dialog
        List<TimePickerEntity> timePickerEntityList = new ArrayList<>();
        // 17 hour groups, "7" through "23", each offering minutes 00 to 50 in steps of 10.
        for (int i = 7; i < 24; i++) {
            List<String> list2 = new ArrayList<>();
            list2.add("00");
            list2.add("10");
            list2.add("20");
            list2.add("30");
            list2.add("40");
            list2.add("50");
            timePickerEntityList.add(new TimePickerEntity(i + "", list2));
        }

        // The date falls back to today when there is no interview or its date has no '-'.
        String meet_date = null;
        if (meetInfo != null) {
            meet_date = meetInfo.getMeet_date();
            if (meet_date == null || !meet_date.contains("-")) {
                meet_date = AppUtil.getTime(Calendar.getInstance().getTime(), "yyyy-MM-dd");
            }

        } else {
            meet_date = AppUtil.getTime(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        }

        // The default is the current hour plus 3, clamped to the picker's range. At 21:00 this
        // gives 24, so the hour becomes "7" and a new invitation moves to tomorrow. At 02:00 it
        // gives 5, which is raised to "7". At 10:00 it gives "13". An existing interview keeps its
        // own date.
        if (this.mHour == null) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 3;
            if (hour > 23) {
                this.mHour = "7";
                if (meetInfo == null) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar is lenient by default, so a day past the month's end rolls into the
                    // next month.
                    calendar.set(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DATE) + 1
                    );
                    meet_date = AppUtil.getTime(calendar.getTime(), "yyyy-MM-dd");
                }

            } else {
                if (hour < 7) {
                    this.mHour = "7";

                } else {
                    this.mHour = hour + "";
                }
            }

            this.mMinute = "00";
        }

        // The hour and minute found above become the picker's initial selection.
        initAreaPickerDialog(timePickerEntityList, this.mHour, this.mMinute);

        // Calendar months are zero-based, so month 6 becomes index 5. The date text is set only
        // when the string splits into three parts; otherwise the picker starts at today.
        String[] date = meet_date.split("-");
        Calendar values = null;
        if (date.length > 2) {
            int yearInt = Integer.valueOf(date[0]);
            int monthInt = Integer.valueOf(date[1]);
            int dayInt = Integer.valueOf(date[2]);
            values = Calendar.getInstance();
            values.set(yearInt, monthInt - 1, dayInt);
            mTextViewDate.setText(meet_date);
        }
        //初始日期
        initTimePicker(values);
        // Built after mJobId is final so the matching option comes out selected.
        addItemData(mJobId, mListJob, list);
    }

    /**
     * 添加ITem数据
     *
     * @param meetJobId     选中的面试职位ID
     * @param self          需要添加数据的集合
     * @param totalJobsList 全部职位
     */
    private void addItemData(String meetJobId, List<SingleSelectionMultiItemEntity> self, List<JobEntity> totalJobsList) {

        for (int i = 0; i < totalJobsList.size(); i++) {
            JobEntity jobEntity = totalJobsList.get(i);

            SingleSelectionMultiItemEntity singleSelectionMultiItemEntity;

            if (i == 0) {
                singleSelectionMultiItemEntity = new SingleSelectionMultiItemEntity(
                        SingleSelectionMultiItemEnum.TYPE_HEAD.getItemType(),
                        jobEntity.getJob_id(), jobEntity.getAppointment());
                self.add(singleSelectionMultiItemEntity);

            } else if (i == totalJobsList.size() - 1) {
                singleSelectionMultiItemEntity = new SingleSelectionMultiItemEntity(
                        SingleSelectionMultiItemEnum.TYPE_FOOT.getItemType(),
                        jobEntity.getJob_id(), jobEntity.getAppointment());
                self.add(singleSelectionMultiItemEntity);

            } else {
                singleSelectionMultiItemEntity = new SingleSelectionMultiItemEntity(
                        SingleSelectionMultiItemEnum.TYPE_ITEM.getItemType(),
                        jobEntity.getJob_id(), jobEntity.getAppointment());
                self.add(singleSelectionMultiItemEntity);
            }

            if (singleSelectionMultiItemEntity.getId().equals(meetJobId)) {
                singleSelectionMultiItemEntity.setSelect(true);
            }
        }
    }

    /**
     * 显示底部列表Dialog
     *
     * @param textView
     * @param listJob
     */
    private void showSingleSelectionDialog(TextView textView, List<SingleSelectionMultiItemEntity> listJob) {
        // A pick updates the job text and mJobId, then copies the contact of the first matching
        // job in mList; return ends the search at that match.
        new SingleSelectionDialog(this, listJob) {
            @Override
            public void itemOnClick(SingleSelectionMultiItemEntity singleSelectionMultiItemEntity) {
                textView.setText(singleSelectionMultiItemEntity.getTitle());
                SendInvitationActivity.this.mJobId = singleSelectionMultiItemEntity.getId();

                if (SendInvitationActivity.this.mList != null) {
                    for (JobEntity jobEntity : SendInvitationActivity.this.mList) {
                        if (jobEntity.getJob_id().equals(SendInvitationActivity.this.mJobId)) {
                            JobEntity.Contact contact = jobEntity.getContact();
                            if (contact != null) {
                                switchContacts(contact.getName(), contact.getPhone());
                            }
                            return;
                        }
                    }
                }
            }
        };
    }

    /**
     * 日期选择器
     *
     * @param defDate
     */
    private void initTimePicker(Calendar defDate) {
        Calendar calendar = Calendar.getInstance();
        int minYear = calendar.get(Calendar.YEAR);
        int minMonth = calendar.get(Calendar.MONTH);

        Calendar startDate = Calendar.getInstance(); //最小时间
        Calendar endDate = Calendar.getInstance(); //最大时间
        Calendar selectedDate = defDate;
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }

        if (minMonth == 11) {
            endDate.set(minYear + 1, 11, 31);
        } else {
            endDate.set(minYear, 11, 31);
        }

        //时间选择器
        mTimePickerDialog = new TimePickerDialog(this, selectedDate, startDate, endDate) {
            @Override
            public void onSelect(Date date, String format) {
                // checkData and the time picker read this text back by splitting on '-' into year,
                // month and day.
                mTextViewDate.setText(format);
            }
        };
    }

    /**
     * 上下午时间选择器
     *
     * @param data
     * @param curGroup
     * @param curItem
     */
    private void initAreaPickerDialog(List<TimePickerEntity> data, String curGroup, String curItem) {
        // onSelect stores the hour and minute that checkData later submits and shows them as
        // "hour:min".
        mAMPmPickerDialog = new AMPmPickerDialog(this, curGroup, curItem, data) {
            @Override
            public void onSelect(String hour, String min) {
                SendInvitationActivity.this.mHour = hour;
                SendInvitationActivity.this.mMinute = min;
                mTextViewTime.setText(hour + ":" + min);
            }

            @Override
            public boolean isFinish(String hour, String min) {
                String date = mTextViewDate.getText().toString(); //获取日期信息

                if (!TextUtils.isEmpty(date)) {
                    String[] dateSplit = date.split("-");

                    int[] dateFields = new int[]{
                            Integer.valueOf(dateSplit[0]),
                            Integer.valueOf(dateSplit[1]),
                            Integer.valueOf(dateSplit[2])
                    };

                    Calendar calendar = Calendar.getInstance();
                    int[] calendarFields = new int[]{
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DATE)
                    };

                    for (int i = 0; i < calendarFields.length; i++) {
                        if (dateFields[i] > calendarFields[i]) { //如果邀请的年月日 > 今天的年月日
                            return true;

                        } else if (calendarFields[i] > dateFields[i]) {
                            showToast("邀请时间应当在当前时间2小时之后"); //反之，弹出Toast提示
                            return false;
                        }
                    }

                    calendar = Calendar.getInstance();
                    // Example: at 14:35 hourInt is 16. Picking 15 is rejected, 16:30 is rejected
                    // because 35 > 30, and 16:40 or 17:00 is accepted.
                    int hourInt = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2; //当前时间 + 2小时

                    if (hourInt > Integer.valueOf(hour)) { //如果当前时间 + 2小时 > 用户选择的小时值, 同样弹出Toast提示
                        showToast("邀请时间应当在当前时间2小时之后");
                        return false;

                    } else if (hourInt == Integer.valueOf(hour)) {
                        int minInt = Integer.valueOf(min);
                        if (calendar.get(Calendar.MINUTE) > minInt) {
                            showToast("邀请时间应当在当前时间2小时之后");
                            return false;
                        }
                    }

                }

                return true;
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_text_view_right:
                checkData();
                break;

            // An empty option list means the load failed or the company has no jobs.
            case R.id.layout_job:
                if (mListJob == null || mListJob.size() == 0) {
                    showToast("邀请面试失败，没有找到在招职位！");
                    return;
                }

                showSingleSelectionDialog(mTextViewJob, mListJob);

                break;

            case R.id.layout_date:
                // The date and time dialogs are created in notifyView after a successful load.
                mTimePickerDialog.show();
                break;

            case R.id.layout_time:
                mAMPmPickerDialog.show();
                break;

        }
    }

    /**
     * 提交前的数据检查
     */
    private void checkData() {
        String jobId = mJobId;
        if (TextUtils.isEmpty(jobId)) {
            ToastUtil.show(this, "请选择面试职位");
            return;
        }

        String date = mTextViewDate.getText().toString();
        if (TextUtils.isEmpty(date)) {
            ToastUtil.show(this, "请选择面试日期");
            return;
        }

        String time = mTextViewTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            ToastUtil.show(this, "请选择面试时间");
            return;
        }

        //判断日期时间是否正确
        int hour = Integer.valueOf(mHour);
        String halfDay = "0";

        if (hour > 12) {
            halfDay = "1";
            hour -= 12;
        }

        // Fields are compared in order, and the first that differs decides. For example, at 10:20
        // on the chosen day, 10:10 is rejected by the minute field. A time equal to the current
        // minute passes.
        String[] dateSplit = date.split("-");
        int[] dateFields = new int[]{
                Integer.valueOf(dateSplit[0]),
                Integer.valueOf(dateSplit[1]),
                Integer.valueOf(dateSplit[2]),
                Integer.valueOf(mHour),//hour
                Integer.valueOf(mMinute),//min
        };

        Calendar calendar = Calendar.getInstance();
        int[] calendarFields = new int[]{
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
        };

        for (int i = 0; i < calendarFields.length; i++) {
            if (dateFields[i] > calendarFields[i]) { //如果邀请的年月日 > 今天的年月日
                break;

            } else if (calendarFields[i] > dateFields[i]) {
                ToastUtil.show(this, "啊哦，应聘者不可能按照这个时间到达的~");
                return;
            }
        }

        String address = mEditTextAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show(this, "请填写面试地址");
            return;
        }

        String contacts = mEditTextContacts.getText().toString();
        if (TextUtils.isEmpty(contacts)) {
            ToastUtil.show(this, "请填写联系人");
            return;
        }

        String phone = mEditTextPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请填写联系电话");
            return;
        }
        String desc = mEditTextDesc.getText().toString();


        String url = UrlConstants.MEET_INVIT;
        if (!TextUtils.isEmpty(mId)) {
            url = UrlConstants.MEET_MODIFY;
        }

        // A null company means no load has succeeded yet.
        if (mCompanyEntity == null) {
            ToastUtil.show(this, "数据异常");
            return;
        }

        // The request takes a list of job ids; only the selected one is sent.
        List<String> jobIds = new ArrayList<>();
        jobIds.add(mJobId);

        // The hour argument receives the 12-hour "h:mm" text, the min argument receives the time
        // view text, and halfDay goes in as pm.
        resumeMeet(url, jobIds, mRid, mURid, mId, date, hour + ":" + mMinute, time, address, contacts, phone, desc, halfDay);

    }

    /**
     * 加载面试数据
     */
    private void loadData() {
        // On success the data is stored before notifyView renders it. On failure the message is
        // shown and the empty view appears so a tap can retry. The request is keyed by mId, which
        // is empty for a new invitation.
        showDialog();
        new MeetDataNetwork() {

            @Override
            public void onOK(CompanyEntity companyEntity, List<JobEntity> list, MeetInfoEntity meetInfo) {
                mViewLoading.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.INVISIBLE);

                mCompanyEntity = companyEntity;
                mMeetInfoEntity = meetInfo;
                mList = list;
                dismissDialog();
                notifyView(companyEntity, list, meetInfo);
            }

            @Override
            public void onFail(String message) {
                dismissDialog();
                showToast(message);
                mViewLoading.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }.request(this, mId);
    }

    /**
     * 请求网络
     *
     * @param url
     * @param jobId
     * @param rid
     * @param urid
     * @param mid
     * @param date
     * @param hour
     * @param min
     * @param address
     * @param contacts
     * @param phone
     * @param desc
     * @param pm
     */
    private void resumeMeet(String url, List<String> jobId, String rid, String urid, String mid, String date, String hour, String min, String address, String contacts, String phone, String desc, String pm) {
        // On success the result intent carries intent_type and, if the server returned one, the
        // mid, and the screen closes. On failure the screen stays open for another attempt.
        showWaitDialog();
        new ResumeMeetDataNetwork() {
            @Override
            public void onOK(String message, String mid) {
                showToast(message);
                dismissWaitDialog();

                Intent intent = new Intent();
                intent.putExtra("intent_type", "SendInvitationActivity");
                if (!TextUtils.isEmpty(mid)) {
                    intent.putExtra("mid", mid);
                }

                setOnActivityResultSuccess(intent);
                finish();
            }

            @Override
            public void onFail(String str) {
                dismissWaitDialog();
                showToast(str);
            }
        }.request(this, url, jobId, rid, urid, mid, date, hour, min, address, contacts, phone, desc, pm);
    }

    /**
     * 面试备注TextWatcher
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            /**
             * 统计输入字数
             */
            mTextViewLimit.setText(s.length() + "/30");
        }
    };

}
