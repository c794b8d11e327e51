/*
 * An abstract helper, not a View, that opens a full-window popup listing delivery records through
 * DeliveryRecordAdapter. The invitation, unsuitable and cancel-invitation actions from the adapter
 * go to three abstract methods that subclasses implement. show builds the popup, the adapter and
 * the empty view each time it is called. notifyDataSetChanged relies on mAdapter, so it needs a
 * prior show call. Taps on the outside area, the close icon, the menu key and the popup's own
 * dismiss listener all route through dismissPopupWindow.
 */
package com.fenteno.enterprise.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.DeliveryRecordAdapter;
import com.fenteno.enterprise.entity.DeliveryRecordEntity;

import java.util.List;

/**
 * 自定义投递记录弹出框
 */
public abstract class DeliveryRecordPopupWindow {

    //SuperPopupWindow
    private SuperPopupWindow mPopupWindow;

    //RecyclerView
    private RecyclerView mRecyclerView;

    //EmptyView
    private EmptyView mEmptyView;

    //适配器
    private DeliveryRecordAdapter mAdapter;

    /**
     * 显示
     *
     * @param activity
     * @param list
     */
    public void show(Activity activity, List<DeliveryRecordEntity> list) {
        //获取自定义布局文件
        View view = activity.getLayoutInflater().inflate(R.layout.popup_window_delivery_record, null, false);
        //创建PopupWindow对象，指定宽度和高度
        mPopupWindow = new SuperPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);//width,height为PopupWindow弹出窗体的宽,高

        //允许触摸及点击外部区域
        mPopupWindow.setTouchable(true);
        // Outside touches are allowed. The BitmapDrawable below wraps a null bitmap, so it gives
        // the popup a background with no visible fill.
        mPopupWindow.setOutsideTouchable(true);
        //设置PopupWindow的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // When the popup dismisses itself, this calls dismissPopupWindow. The isShowing check
        // there keeps it from dismissing a second time.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopupWindow();
            }
        });
        // The content view must be focusable in touch mode to receive the key events handled
        // below.
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() { //捕捉菜单键事件
            @Override
            public boolean onKey(View arg0, int keyCode, KeyEvent event) {
                // Only the first ACTION_DOWN of the menu key closes the popup, and it is consumed.
                // Repeats, key-up events and other keys return false and pass on unchanged.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dismissPopupWindow();
                    return true;
                }
                return false;
            }
        });

        //初始化视图
        initView(view, activity, list);


        //允许弹窗超出屏幕边界
        mPopupWindow.setClippingEnabled(false);

        // Anchored to the decor view at the top with zero offsets. With MATCH_PARENT size and
        // clipping disabled, the popup covers the whole window.
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);


        //点击外部区域关闭弹窗
        view.findViewById(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //内容区域不做任何操作
            }
        });
        // Taps on layout_outside close the popup. layout_content got an empty listener just above,
        // so taps inside the content are consumed and do nothing.
        view.findViewById(R.id.layout_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        //控制事件
        view.findViewById(R.id.icon_text_text_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
    }

    /**
     * 初始化视图
     *
     * @param view
     * @param context
     * @param list
     */
    private void initView(View view, Context context, List<DeliveryRecordEntity> list) {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The anonymous subclass forwards each of the adapter's three row actions to this popup's
        // abstract method with the same item.
        mAdapter = new DeliveryRecordAdapter(R.layout.item_delivery_record, context, list) {
            @Override
            public void onInvitation(DeliveryRecordEntity item) {
                DeliveryRecordPopupWindow.this.onInvitation(item);
            }

            @Override
            public void onUnseemliness(DeliveryRecordEntity item) {
                DeliveryRecordPopupWindow.this.onUnseemliness(item);
            }

            @Override
            public void onCancelInvitation(DeliveryRecordEntity item) {
                DeliveryRecordPopupWindow.this.onCancelInvitation(item);
            }
        };
        // The empty view is attached before the adapter is bound, so it shows at once when the
        // list has no records.
        setEmptyView(mAdapter, context);
        //禁止自动加载更多
        mAdapter.setEnableLoadMore(false);
        //绑定适配器
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 通知刷新
     */
    public void notifyDataSetChanged() {
        // mAdapter is assigned only in initView, so calling this before show throws a
        // NullPointerException.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置空视图
     *
     * @param adapter
     * @param context
     */
    private void setEmptyView(BaseQuickAdapter adapter, Context context) {
        // The empty view's click handler is empty, so tapping it does nothing.
        mEmptyView = new EmptyView(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mEmptyView.setEmptyViewBackgroundColor(context.getResources().getColor(R.color.color_activity_gray));
        adapter.setEmptyView(mEmptyView);
    }

    /**
     * 移除弹窗
     */
    public void dismissPopupWindow() {
        // The null and isShowing checks make repeated calls harmless, including calls made before
        // show or after the popup has closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 取消邀约事件
     */
    public abstract void onCancelInvitation(DeliveryRecordEntity deliveryRecordEntity);

    /**
     * 邀约事件
     *
     * @param deliveryRecordEntity
     */
    public abstract void onInvitation(DeliveryRecordEntity deliveryRecordEntity);

    /**
     * 不合适事件
     */
    public abstract void onUnseemliness(DeliveryRecordEntity deliveryRecordEntity);
}
