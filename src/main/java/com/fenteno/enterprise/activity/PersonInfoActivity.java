/*
 * Lets the user edit real name, name display mode, sex, job title and contact phone, then saves
 * them over the network. onCreate builds the views and fills them from the cached user and a
 * global parameter set. Each option set becomes a list of single-selection entries, with the
 * user's current value marked selected. Tapping a row opens a single-selection dialog over that
 * row's list. The save button validates the fields in a fixed order and submits the chosen entry
 * ids, and a successful save closes the screen.
 */
package com.fenteno.enterprise.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.SingleSelectionMultiItemEntity;
import com.fenteno.enterprise.entity.TotalParamsEntity;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.enums.SingleSelectionMultiItemEnum;
import com.fenteno.enterprise.network.SavePersonInfoNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.view.SingleSelectionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人信息页
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEditTextRealName;
    private TextView mTextViewShowNameType;
    private TextView mTextViewSex;
    private EditText mEditTextContactPhone;
    private TextView mTextViewAppointment;

    /**
     * These three lists start empty and are filled once by updateView. checkInfo reads the
     * selected entry from them, so an empty list means that field can never pass validation.
     */
    private List<SingleSelectionMultiItemEntity> mListSex = new ArrayList<>(); //性别筛选集合
    private List<SingleSelectionMultiItemEntity> mListShowNameType = new ArrayList<>(); //展示方式筛选集合
    private List<SingleSelectionMultiItemEntity> mListAppointment = new ArrayList<>(); //职位筛选集合

    @Override
    protected void onSettingBaseActivity() {
        super.onSettingBaseActivity();
        setLoadingViewEnable(true);
        setEmptyViewEnable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("个人信息");
        initView();
        updateView();
    }

    private void initView() {
        mIconTextViewRight.setText(R.string.save);
        mIconTextViewRight.setOnClickListener(this);

        mEditTextRealName = (EditText) findViewById(R.id.edit_text_real_name);
        mEditTextContactPhone = (EditText) findViewById(R.id.edit_text_contact_phone);
        mTextViewSex = (TextView) findViewById(R.id.text_view_sex);
        mTextViewShowNameType = (TextView) findViewById(R.id.text_view_show_name_type);
        mTextViewAppointment = (TextView) findViewById(R.id.text_view_appointment);

        findViewById(R.id.layout_show_name_type).setOnClickListener(this);
        findViewById(R.id.layout_appointment).setOnClickListener(this);
        findViewById(R.id.layout_sex).setOnClickListener(this);
    }

    /**
     * If either the global parameters or the user is missing, the fields and option lists stay
     * empty, so a later save cannot pass the choice checks. In every case the cursor is moved to
     * the end of the name field.
     */
    private void updateView() {
        dismissLoading();
        TotalParamsEntity totalParamsEntity = AppUtil.getTotalParams();
        UserInfoEntity.User user = AppUtil.getUserInfo().getUser();
        if(totalParamsEntity != null && user != null){
            mEditTextRealName.setText(AppUtil.getTextNoNull(user.getReal_name()));
            mEditTextContactPhone.setText(AppUtil.getTextNoNull(user.getContact_phone()));

            // Each user value is compared with option ids, not titles; the matching option is
            // marked selected and its title is written into the row.
            addItemData(mTextViewShowNameType, AppUtil.getTextNoNull(user.getShow_name_type()),mListShowNameType,totalParamsEntity.getShow_name_type());
            addItemData(mTextViewSex, AppUtil.getTextNoNull(user.getSex()),mListSex,totalParamsEntity.getSex());
            addItemData(mTextViewAppointment, AppUtil.getTextNoNull(user.getAppointment_key()),mListAppointment,totalParamsEntity.getAppointment());
        }

        AppUtil.setEditTextSelectionEnd(mEditTextRealName);
    }

    /**
     * 展示单选弹出层
     * @param textView
     * @param lists
     */
    private void showSingleSelectionDialog(TextView textView,List<SingleSelectionMultiItemEntity> lists){
        // The dialog's only callback writes the tapped entry's title into the row. checkInfo reads
        // choices from the list's selection flags, not from this text.
        SingleSelectionDialog singleSelectionDialog = new SingleSelectionDialog(PersonInfoActivity.this, lists) {

            @Override
            public void itemOnClick(SingleSelectionMultiItemEntity singleSelectionMultiItemEntity) {
                textView.setText(singleSelectionMultiItemEntity.getTitle());
            }
        };
    }


    /**
     *  添加自定义属性对象数据
     */
    private void addItemData(TextView showTextView,String curId,List<SingleSelectionMultiItemEntity> list,List<String> lists) {
        if(lists == null){
            return;
        }
        SingleSelectionMultiItemEntity singleSelectionMultiItemEntity;
        for (int i = 0; i < lists.size(); i++) {
            if (i == 0) {
                singleSelectionMultiItemEntity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_HEAD.getItemType(), i + "", lists.get(i));
                list.add(singleSelectionMultiItemEntity);
            } else if (i == lists.size() - 1) {
                singleSelectionMultiItemEntity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_FOOT.getItemType(), i + "", lists.get(i));
                list.add(singleSelectionMultiItemEntity);
            } else {
                singleSelectionMultiItemEntity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_ITEM.getItemType(), i + "", lists.get(i));
                list.add(singleSelectionMultiItemEntity);
            }
            if(singleSelectionMultiItemEntity.getId().equals(curId)){
                singleSelectionMultiItemEntity.setSelect(true);
                if(showTextView != null){
                    showTextView.setText(singleSelectionMultiItemEntity.getTitle());
                }
            }
        }
    }

    /**
     *  添加自定义属性对象数据
     */
    private void addItemData(TextView showTextView,String curId, List<SingleSelectionMultiItemEntity> list, Map<String,String> map) {
        if(map == null){
            return;
        }
        SingleSelectionMultiItemEntity singleSelectionMultiItemEntity = null;
        Map<String, String> treeMap = AppUtil.sortMap(map);
        int i = 0;

        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            if (i == 0) {
                singleSelectionMultiItemEntity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_HEAD.getItemType(), entry.getKey(), entry.getValue());
            } else {
                singleSelectionMultiItemEntity = new SingleSelectionMultiItemEntity(SingleSelectionMultiItemEnum.TYPE_ITEM.getItemType(), entry.getKey(), entry.getValue());
            }
            if(singleSelectionMultiItemEntity.getId().equals(curId)){
                singleSelectionMultiItemEntity.setSelect(true);
                if(showTextView != null){
                    showTextView.setText(singleSelectionMultiItemEntity.getTitle());
                }
            }
            list.add(singleSelectionMultiItemEntity);
            i++;
        }
        // This is null only when the map was empty, in which case nothing was added.
        if (singleSelectionMultiItemEntity != null) {
            singleSelectionMultiItemEntity.setItemType(SingleSelectionMultiItemEnum.TYPE_FOOT.getItemType());
        }
    }

    /**
     * 检查信息
     */
    private void checkInfo() {
        // Checks run in this order and stop at the first failure with a toast: name, display mode,
        // sex, job title, phone present, phone format. The empty-name toast reuses the field's
        // hint text.
        String realName = mEditTextRealName.getText().toString();
        if(TextUtils.isEmpty(realName)){
            showToast(mEditTextRealName.getHint().toString());
            return;
        }

        SingleSelectionMultiItemEntity showNameTypeEntity = getSelectionEntity(mListShowNameType);
        if(showNameTypeEntity == null){
            showToast("请选择展示方式");
            return;
        }
        SingleSelectionMultiItemEntity sexEntity = getSelectionEntity(mListSex);
        if(sexEntity == null){
            showToast("请选择性别");
            return;
        }

        SingleSelectionMultiItemEntity appointmentEntity = getSelectionEntity(mListAppointment);
        if(appointmentEntity == null){
            showToast("请选择职位");
            return;
        }

        String phone = mEditTextContactPhone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("请输入联系电话");
            return;
        }
        // The number passes if it matches either the mobile check or the fixed-line check in
        // AppUtil.
        if(!AppUtil.isPhoneNumber(phone) && !AppUtil.isFixedPhone(phone)){
            showToast("请输入正确的联系电话");
            return;
        }

        //提交信息
        submitInfo(null,realName,showNameTypeEntity.getId(),sexEntity.getId(),appointmentEntity.getId(),phone);
    }

    /**
     * Returns the first entry flagged selected, or null for an empty list or a list with no
     * selection.
     */
    private SingleSelectionMultiItemEntity getSelectionEntity(List<SingleSelectionMultiItemEntity> lists){
        for(SingleSelectionMultiItemEntity singleSelectionMultiItemEntity:lists){
            if(singleSelectionMultiItemEntity.isSelect()){
                return singleSelectionMultiItemEntity;
            }
        }
        return null;
    }

    /**
     * 提交信息
     */
    private void submitInfo(String headImg,String realName,String showNameType,String sex,String appointmentKey,String contactPhone) {
        // The wait dialog is dismissed on both outcomes. On failure the screen stays open with the
        // entered values, so the user can retry.
        showWaitDialog();
        new SavePersonInfoNetwork() {

            @Override
            public void onOK(String msg) {
                dismissWaitDialog();
                showToast(msg);
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissWaitDialog();
                showToast(msg);
            }
        }.request(headImg,realName,showNameType,sex,appointmentKey,contactPhone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title bar's right button is relabelled as save in initView and routes here.
            case R.id.icon_text_view_right:{
                checkInfo();
                break;
            }
            case R.id.layout_appointment:{
                showSingleSelectionDialog(mTextViewAppointment,mListAppointment);
                break;
            }
            case R.id.layout_sex:{
                showSingleSelectionDialog(mTextViewSex,mListSex);
                break;
            }
            case R.id.layout_show_name_type:{
                showSingleSelectionDialog(mTextViewShowNameType,mListShowNameType);
                break;
            }
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_person_info;
    }
}
