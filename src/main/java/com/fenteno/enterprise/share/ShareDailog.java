/*
 * Inflates the share menu into a Dialog placed by the given gravity, shows it, and wires each
 * option. A tap on any option dismisses the dialog, then passes the tapped view id to the abstract
 * select method. Subclasses decide what each id does. The returned Dialog lets callers close the
 * menu themselves.
 */
package com.fenteno.enterprise.share;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.util.AppUtil;

public abstract class ShareDailog {
    public Dialog showShareDailog(final Context context, int gravity,boolean isHaveHaiBao) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.share_dailog, null);
        final Dialog MyDialog = new Dialog(context, R.style.custom_window_dialog);

        // The width comes from AppUtil.getWidthPixels() and the height wraps the content.
        MyDialog.setContentView(layout, new ViewGroup.LayoutParams(AppUtil.getWidthPixels(), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = MyDialog.getWindow();
        dialogWindow.setGravity(gravity);
        // Any exception from show() is swallowed, and the click listeners below are still attached
        // to the layout.
        try {
            MyDialog.show();
        } catch (Exception e) {
        }
        layout.findViewById(R.id.wxpyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // dismiss runs before select, so the menu is already closed whatever select does,
                // even if it throws.
                MyDialog.dismiss();

                select(R.id.wxpyq);

            }
        });
        // When false, the poster view keeps its layout visibility and gets no listener, so
        // R.id.poster never reaches select from here.
        if (isHaveHaiBao) {
            layout.findViewById(R.id.poster).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.poster).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    MyDialog.dismiss();

                    select(R.id.poster);

                }
            });
        }
        layout.findViewById(R.id.wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MyDialog.dismiss();

                select(R.id.wx);

            }
        });
        layout.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MyDialog.dismiss();

                select(R.id.qq);

            }
        });
        layout.findViewById(R.id.qqkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MyDialog.dismiss();

                select(R.id.qqkj);

            }
        });
        return MyDialog;
    }



    /**
     * Receives the view id of the tapped option: wxpyq, wx, qq, qqkj, or poster when enabled.
     */
    public abstract void select(int id);
}
