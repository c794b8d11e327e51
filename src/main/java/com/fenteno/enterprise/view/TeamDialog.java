/*
 * Shows a centered dialog that asks for a group name and passes a non-empty entry to the
 * subclass's onOkClick. A non-empty nameOld prefills the field and retitles the dialog to "修改分组".
 * Each showDialog call builds a new Dialog and stores it in mDialog.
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
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.ToastUtil;

public abstract class TeamDialog {

    private Dialog mDialog;

    public void showDialog(final Context context, String nameOld) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_team, null);

        // 定义Dialog布局和参数
        final Dialog dialog = new Dialog(context, R.style.action_sheet);
        mDialog = dialog;
        mDialog.setContentView(view,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        final EditText editTextName = (EditText) view.findViewById(R.id.edit_text_name);

        // An empty or null nameOld leaves the layout's own title and an empty field.
        if (!TextUtils.isEmpty(nameOld)) {
            editTextName.setText(nameOld);
            AppUtil.editTextSelectionEnd(editTextName);

            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText("修改分组");
        }

        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = editTextName.getText().toString();

                // An empty name shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(context, "请填写分组名称");
                    return;
                }
                // The dialog is dismissed before onOkClick runs, so the callback sees it closed.
                dialog.dismiss();

                onOkClick(name);
            }
        });

        // 设置显示位置
        try {
            // Any exception from setting gravity or showing is caught and dropped, and the dialog
            // then stays unshown.
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // 显示对话框
            mDialog.show();
        } catch (Exception e) {
            // 忽略显示失败
        }
    }

    public abstract void onOkClick(String name);
}
