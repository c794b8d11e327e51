/*
 * Runs the feedback form: it loads the feedback types, the content hint and the reward-rules link,
 * then collects a type, the text, a name, a phone number and up to 9 optional pictures. Submit
 * calls checkSubmit, which validates the fields and starts the Geetest check. Geetest's onSuccess
 * either uploads the pictures through mPictureUploader, whose onOk then calls release, or calls
 * release at once. release posts everything through FeedBackNetwork and closes the screen on
 * success. The callbacks read state that checkSubmit and the picture picker leave in fields
 * (mContent, mSelectFeedBackTypesEntity, mImageList), so these fields must be set before
 * verification starts.
 */
package com.fenteno.enterprise.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.zalvarel.sdk.util.FastClick;
import com.lzy.imagepicker.bean.ImageItem;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.FeedBackTypesAdapter;
import com.fenteno.enterprise.adapter.PictureGridAdapter;
import com.fenteno.enterprise.entity.FeedBackTypesEntity;
import com.fenteno.enterprise.entity.PictureGridMultiItemEntity;
import com.fenteno.enterprise.entity.UserInfoEntity;
import com.fenteno.enterprise.enums.PictureGridMultiItemEnum;
import com.fenteno.enterprise.network.FeedBackNetwork;
import com.fenteno.enterprise.network.FeedBackParamsNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.GeetestUtil;
import com.fenteno.enterprise.util.PictureSelectionUpload;
import com.fenteno.enterprise.util.PictureUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈与建议 （活动）
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing list of the picture grid: one entry per chosen picture, followed by at most one
     * trailing add tile.
     */
    private List<PictureGridMultiItemEntity> mList = new ArrayList<>();
    private FeedBackTypesAdapter mFeedBackTypesAdapter;
    private PictureGridAdapter mPictureGridAdapter;
    /**
     * Filled by loadFeedBack and shared with mFeedBackTypesAdapter; the adapter's select flags are
     * what checkSubmit reads back.
     */
    private List<FeedBackTypesEntity> mListFeedBackTypesEntity = new ArrayList<>();
    /**
     * Pictures returned by the picker; it stays null until the first selection, and onDelete
     * removes from it alongside mList.
     */
    private List<ImageItem> mImageList;
    private PictureSelectionUpload mPictureSelectionUpload;
    private EditText mEditTextContactName;
    private EditText mEditTextContact;
    private EditText mEditTextContent;
    private TextView mTextViewReward;
    private TextView mTextViewSubmit;
    /**
     * Rules page address from loadFeedBack, opened in H5Activity when the reward text is tapped.
     */
    private String mRulesUrl;

    /**
     * Content text captured in checkSubmit, so the text that is sent is the text that passed the
     * length check.
     */
    private String mContent;

    @Override
    protected void onSettingBaseActivity() {
        super.onSettingBaseActivity();
        setLoadingViewEnable(true);
        setEmptyViewEnable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("反馈与建议");
        initView();
        loadFeedBack();
        mEditTextContent.addTextChangedListener(mTextWatcher);
        // 配置极验实例。
        mGeetestUtil = new GeetestUtil(this) {
            @Override
            public void onSuccess(String challenge, String validate, String seccode, String openid) {
                // 验证通过
                showWaitDialog();
                if (mImageList != null && mImageList.size() > 0) {
                    // Pictures go up first; mPictureUploader.onOk then calls release with the
                    // returned URLs.
                    mPictureUploader.upload(mImageList, 2000, 1000, true);
                } else {
                    // Without pictures the request goes straight out with a null image list; the
                    // type id is null when no types were loaded, because checkSubmit only demands
                    // a selection when the list is non-empty.
                    release(mContent, null, mEditTextContactName.getText().toString(), mEditTextContact.getText().toString(), mSelectFeedBackTypesEntity == null ? null : mSelectFeedBackTypesEntity.getId());
                }
            }
        };
    }

    private void initView() {
        RecyclerView recyclerViewFeedBackParams = (RecyclerView) this.findViewById(R.id.recycler_view_feed_back_params);
        recyclerViewFeedBackParams.setLayoutManager(new GridLayoutManager(this, 4));
        // Keeps a single spacing decoration on the type grid.
        if (recyclerViewFeedBackParams.getItemDecorationCount() == 0) {
            // The spacing is read as a dp value from a string resource and converted to pixels.
            int space = DisplayUtils.dp2px(FeedBackActivity.this, AppUtil.getStringDimen(FeedBackActivity.this, R.string.string_dimen_8));
            recyclerViewFeedBackParams.addItemDecoration(new SpacesItemDecoration(space));
        }
        mFeedBackTypesAdapter = new FeedBackTypesAdapter(R.layout.item_feed_back_types, mListFeedBackTypesEntity, this);
        recyclerViewFeedBackParams.setAdapter(mFeedBackTypesAdapter);
        mEditTextContactName = (EditText) this.findViewById(R.id.edit_text_contact_name);
        mEditTextContact = (EditText) this.findViewById(R.id.edit_text_contact);
        mTextViewReward = (TextView) this.findViewById(R.id.text_view_reward);
        mEditTextContent = (EditText) this.findViewById(R.id.edit_text_content);
        mTextViewSubmit = (TextView) this.findViewById(R.id.text_view_submit);
        mTextViewSubmit.setOnClickListener(this);
        mTextViewReward.setOnClickListener(this);
        RecyclerView recyler_view = (RecyclerView) this.findViewById(R.id.recycler_view);
        recyler_view.setLayoutManager(new GridLayoutManager(this, 3));
        // 图片
        mList.add(new PictureGridMultiItemEntity((PictureGridMultiItemEnum.TYPE_ADD.getItemType())));
        mPictureGridAdapter = new PictureGridAdapter(this, mList) {
            @Override
            public void onAdd() {
                // The size counts every entry in mList, including the add tile.
                if (mList != null && mList.size() > 9) {
                    showToast("最多选择9张图片");
                } else {
                    show();
                }
            }

            @Override
            public void onDelete(PictureGridMultiItemEntity pictureGridMultiItemEntity) {
                // Removes the entry from both the grid list and mImageList, so the next upload
                // sends only the pictures still shown.
                mList.remove(pictureGridMultiItemEntity);
                if (mImageList != null) {
                    ImageItem imageItem = pictureGridMultiItemEntity.getImageItem();
                    if (imageItem != null) {
                        mImageList.remove(imageItem);
                    }
                }
                // Restores the trailing add tile. For example, 9 pictures (no tile) minus one
                // gives 8 pictures plus a new tile, and deleting the only picture leaves just the
                // tile.
                if (mList.size() == 0) {
                    mList.add(new PictureGridMultiItemEntity((PictureGridMultiItemEnum.TYPE_ADD.getItemType())));
                } else {
                    PictureGridMultiItemEntity fromEntity = mList.get(mList.size() - 1);
                    if (PictureGridMultiItemEnum.TYPE_ADD.getItemType() != fromEntity.getItemType()) {
                        mList.add(new PictureGridMultiItemEntity((PictureGridMultiItemEnum.TYPE_ADD.getItemType())));
                    }
                }
                this.notifyDataSetChanged();
            }
        };
        recyler_view.setAdapter(mPictureGridAdapter);
    }

    //加载反馈与建议文本
    private void loadFeedBack() {
        // Shows loading until onOK or onFail dismisses it; on failure the empty view stays in
        // place of the form.
        showLoading();
        new FeedBackParamsNetwork() {
            @Override
            public void onOK(List<FeedBackTypesEntity> listFeedBackTypesEntity, String welcome, String rulesUrl, boolean isReward) {
                mRulesUrl = rulesUrl;
                // Clearing before addAll keeps a repeated load from duplicating the types.
                mListFeedBackTypesEntity.clear();
                mListFeedBackTypesEntity.addAll(listFeedBackTypesEntity);
                if (mListFeedBackTypesEntity.size() > 0) {
                    // Preselects the first type, so submitting without touching the types passes
                    // the type check.
                    mListFeedBackTypesEntity.get(0).setSelect(true);
                }
                mFeedBackTypesAdapter.notifyDataSetChanged();
                mTextViewReward.setVisibility(TextUtils.isEmpty(rulesUrl) ? View.GONE : View.VISIBLE);
                // A logged-in user gets the real name filled in, and also the phone when the
                // user's base data is present.
                if (AppUtil.isLogin()) {
                    UserInfoEntity userInfoEntity = AppUtil.getUserInfo();
                    mEditTextContactName.setText(AppUtil.getTextNoNull(userInfoEntity.getUser().getReal_name()));
                    UserInfoEntity.Base base = userInfoEntity.getBase();
                    if (base != null) {
                        mEditTextContact.setText(AppUtil.getTextNoNull(base.getPhone()));
                    }
                }
                mEditTextContent.setHint(AppUtil.getTextNoNull(welcome));
                // This line runs after the rulesUrl-based line above, so isReward alone decides
                // whether the reward text is finally shown.
                mTextViewReward.setVisibility(isReward ? View.VISIBLE : View.GONE);
                dismissLoading();
            }

            @Override
            public void onFail(String message) {
                showToast(message);
                dismissLoading();
                showEmptyView();
            }
        }.request(false);
    }

    public void show() {
        // The picker is created on the first tap and reused afterwards; it is capped at 9
        // pictures.
        if (mPictureSelectionUpload == null) {
            mPictureSelectionUpload = new PictureSelectionUpload(FeedBackActivity.this, 9, false, false, false) {
                @Override
                public void onSelectComplete(List<ImageItem> imageList) {
                    // Each selection replaces the whole grid. For example, 4 pictures give 4
                    // picture entries plus the add tile, and 9 give 9 entries with no tile.
                    mImageList = imageList;
                    mList.clear();
                    for (ImageItem item : imageList) {
                        mList.add(new PictureGridMultiItemEntity((item.path), PictureGridMultiItemEnum.TYPE_PICTURE.getItemType(), item));
                    }
                    if (imageList.size() < 9) {
                        mList.add(new PictureGridMultiItemEntity((PictureGridMultiItemEnum.TYPE_ADD.getItemType())));
                    }
                    mPictureGridAdapter.notifyDataSetChanged();
                }

                // The upload callbacks are empty; the picker here only selects pictures, and
                // mPictureUploader does the uploading.
                @Override
                public void onUploadSucceed(String originalUrl, String url, String urlThumbnail) {
                }

                @Override
                public void onUploadFail(String message) {
                }

                @Override
                public void onDefaultHead(int avatar) {

                }
            };
        }
        mPictureSelectionUpload.show();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped, so a double tap cannot start verification or the rules
        // page twice.
        if (FastClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.text_view_reward:
                Intent intent = new Intent(view.getContext(), H5Activity.class);
                intent.putExtra("url", mRulesUrl);
                startActivity(intent);
                break;
            case R.id.text_view_submit:
                checkSubmit();
                break;
        }
    }

    private PictureUploader mPictureUploader = new PictureUploader() {
        @Override
        public void onOk(List<String> pictureList) {
            // A null or empty URL list counts as a failure: the dialog closes and nothing is sent.
            if (pictureList != null && pictureList.size() > 0) {
                release(mContent, pictureList, mEditTextContactName.getText().toString(), mEditTextContact.getText().toString(), mSelectFeedBackTypesEntity == null ? null : mSelectFeedBackTypesEntity.getId());
            } else {
                dismissWaitDialog();
                showToast("上传失败");
            }
        }

        @Override
        public void onFail(String message) {
            dismissWaitDialog();
            showToast(message);
        }
    };

    /**
     * Spaces the 4-column type grid. Every item gets left and right padding, and items from
     * adapter position 4 onward (the second row and later) get a double top gap.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) > 3) {
                outRect.top = space * 2;
            }
            outRect.left = space;
            outRect.right = space;
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            s.toString();
        }
    };

    private FeedBackTypesEntity mSelectFeedBackTypesEntity;
    private GeetestUtil mGeetestUtil;

    //验证输入的数据格式是否正确
    private void checkSubmit() {
        // The type check only applies when types were loaded; the first item marked as selected
        // wins.
        if (mListFeedBackTypesEntity.size() > 0) {
            mSelectFeedBackTypesEntity = null;
            for (FeedBackTypesEntity feedBackTypesEntity : mListFeedBackTypesEntity) {
                if (feedBackTypesEntity.isSelect()) {
                    mSelectFeedBackTypesEntity = feedBackTypesEntity;
                    break;
                }
            }
            if (mSelectFeedBackTypesEntity == null) {
                showToast("请选择反馈类型");
                return;
            }
        }
        mContent = mEditTextContent.getText().toString();
        // The length is counted in chars, so "abcd" is rejected and "abcde" passes.
        if (mContent.length() < 5) {
            showToast("内容不能少于5个字哦！");
            return;
        }
        if (TextUtils.isEmpty(mEditTextContactName.getText().toString())) {
            showToast("请输入您的姓名");
            return;
        }
        String contact = mEditTextContact.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            showToast("请输入联系方式");
            return;
        }
        // The contact must pass either AppUtil's mobile-number check or its fixed-line check.
        if (!AppUtil.isPhoneNumber(contact) && !AppUtil.isFixedPhone(contact)) {
            showToast("请输入正确的联系电话");
            return;
        }

        // 显示验证
        mGeetestUtil.startCustomFlow(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the picker, which is how onSelectComplete receives the
        // chosen pictures.
        if (mPictureSelectionUpload != null) {
            mPictureSelectionUpload.onActivityResult(requestCode, resultCode, data);
        }
    }

    //发布反馈与建议
    private void release(String content, List<String> images, String name, String contact, String feedbackTypeId) {
        new FeedBackNetwork() {
            @Override
            public void onOK() {
                dismissWaitDialog();
                showToast("提交成功，感谢您的反馈建议，我们会尽快核实跟进！");
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissWaitDialog();
                showToast(message);
            }
        }.request(content, images, name, contact, feedbackTypeId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mGeetestUtil is created in onCreate, so it exists here and in onConfigurationChanged.
        mGeetestUtil.destory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays out the verification dialog after a rotation or other configuration change.
        mGeetestUtil.changeDialogLayout();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_feed_back;
    }
}
