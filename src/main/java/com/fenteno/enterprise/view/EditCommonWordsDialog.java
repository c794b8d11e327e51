/*
 * Shows a dialog for adding or editing one common phrase and saves it with CommonWordsSaveNetwork.
 * A null entity means add: after the save succeeds, the whole list is reloaded with
 * CommonWordsListNetwork and passed to onCommonWordsAddSuccess. A non-null entity means edit: its
 * words are updated in place and it is passed to onCommonWordsEditSuccess. Subclasses supply these
 * two callbacks. mSubmitView animates while a request is running, and the network callbacks act
 * only while the dialog is still showing.
 */
package com.fenteno.enterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.CommonWordsEntity;
import com.fenteno.enterprise.network.CommonWordsListNetwork;
import com.fenteno.enterprise.network.CommonWordsSaveNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;

import java.util.List;

/**
 * 编辑常用语
 */
public abstract class EditCommonWordsDialog {

    private SubmitView mSubmitView;
    private EditText   mEditTextWords;
    private Context    mContext;
    private Dialog     mDialog;
    /**
     * Kept so the save callback can write the new text back into it; null in add mode.
     */
    private CommonWordsEntity mCommonWordsEntity;

    public void showDialog(Context context, final CommonWordsEntity commonWordsEntity) {
        mContext = context;
        mCommonWordsEntity = commonWordsEntity;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_edit_common_words, null);
        mSubmitView = view.findViewById(R.id.submit_view);
        mEditTextWords = (EditText) view.findViewById(R.id.edit_text_words);
        // Overriding dismiss hides the soft keyboard through AppUtil.hideSoftInput on every path
        // that closes the dialog, including the success paths below.
        mDialog = new Dialog(context, R.style.dialog_soft_visible) {
            public void dismiss() {
                AppUtil.hideSoftInput(context, mEditTextWords);
                super.dismiss();
            }
        };


        mEditTextWords.requestFocus();
        // In add mode the layout's own title and an empty field stay; edit mode pre-fills the
        // text, changes the title and calls AppUtil.setEditTextSelectionEnd.
        if(commonWordsEntity != null){
            mEditTextWords.setText(commonWordsEntity.getWords());
            TextView textViewTitle = (TextView) view.findViewById(R.id.text_view_title);
            textViewTitle.setText("编辑常用语");
            AppUtil.setEditTextSelectionEnd(mEditTextWords);
        }

        view.findViewById(R.id.text_view_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String words = mEditTextWords.getText().toString();
                // Only a zero-length string is rejected; the text is not trimmed, so input made
                // only of spaces is still submitted.
                if (TextUtils.isEmpty(words)) {
                    ToastUtil.show(context, "请输入您要设置的常用语");
                } else {
                    // 提交服务器
                    showSubmitView();
                    // A null id tells commonWordsSave, and the request, that this is an add rather
                    // than an edit.
                    String commonId = null;
                    if (null != commonWordsEntity) {
                      commonId = commonWordsEntity.getId();
                    }
                    commonWordsSave(commonId,words);
                }
            }
        });

        // Width comes from AppUtil.getWidthPixels() and height wraps the content.
        mDialog.setContentView(view, new ViewGroup.LayoutParams(AppUtil.getWidthPixels(), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Any exception from setting the gravity or showing is caught and ignored, and the dialog
        // is then not shown.
        try {
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.show();
        } catch (Exception e) {}
    }

    /**
     * 保存常用语
     * @param words
     */
    private void commonWordsSave(final String id ,final  String words) {
        new CommonWordsSaveNetwork() {
            @Override
            public void onOK() {
                // The id chooses the branch: null (add) reloads the list, while a real id (edit)
                // finishes here using the local entity.
                if(id == null){
                    loadCommonWordsList();
                }else {
                    // If the user has already closed the dialog, the result is dropped and no
                    // callback fires.
                    if (mDialog.isShowing()) {
                        if(mCommonWordsEntity != null){
                            mCommonWordsEntity.setWords(words);
                        }
                        // The subclass callback runs before the spinner stops and the dialog
                        // closes.
                        onCommonWordsEditSuccess(mCommonWordsEntity);
                        dismissSubmitView();
                        mDialog.dismiss();
                        ToastUtil.show(mContext, "编辑常用语成功");
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure the dialog stays open with its text, so the user can retry after the
                // toast.
                if (mDialog.isShowing()) {
                    dismissSubmitView();
                    ToastUtil.show(mContext, msg);
                }
            }

        }.request(id,words);
    }

    /**
     * 刷新常用语列表
     */
    private void loadCommonWordsList(){
        //刷新常用语列表
        new CommonWordsListNetwork() {
            @Override
            public void onOK(List<CommonWordsEntity> result) {
                // Add mode finishes only after the list reload succeeds; if the reload fails, the
                // save still happened but onCommonWordsAddSuccess is not called.
                if (mDialog.isShowing()) {
                    onCommonWordsAddSuccess(result);
                    dismissSubmitView();
                    mDialog.dismiss();
                    ToastUtil.show(mContext, "添加常用语成功");
                }
            }

            @Override
            public void onFail(String msg) {
                if (mDialog.isShowing()) {
                    dismissSubmitView();
                    ToastUtil.show(mContext, msg);
                }
            }
        }.request();
    }

    /**
     * Protected and null-checked so subclasses can override it.
     */
    protected void showSubmitView() {
        if (null != mSubmitView) {
            mSubmitView.startAnimation();
        }
    }

    protected void dismissSubmitView() {
        if (null != mSubmitView) {
            mSubmitView.removeAnimation();
        }
    }

    public abstract void onCommonWordsAddSuccess(List<CommonWordsEntity> result);

    public abstract void onCommonWordsEditSuccess(CommonWordsEntity result);
}
