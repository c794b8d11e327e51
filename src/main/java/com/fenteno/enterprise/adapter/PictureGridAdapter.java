/*
 * Drives a nine-cell picture grid with two item types: picture cells and an add cell. The cell
 * side is computed once in the constructor from the screen width, so cells are square and three
 * fit across. Picture cells load their path through GlideUtil, call onDelete from the delete icon
 * and open ImagePreviewActivity on tap; the add cell calls onAdd. The preview is started on the
 * activity with request code 100, so the result comes back to that activity.
 */
package com.fenteno.enterprise.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.PictureGridMultiItemEntity;
import com.fenteno.enterprise.enums.PictureGridMultiItemEnum;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:九宫格图片
 */
public abstract class PictureGridAdapter extends BaseMultiItemQuickAdapter<PictureGridMultiItemEntity, BaseViewHolder>{

    private Activity mActivity;
    private List<PictureGridMultiItemEntity> mList;
    /**
     * Side length in pixels shared by picture and add cells.
     */
    private int mPictureWidthHeight;

    public PictureGridAdapter(Activity activity, List<PictureGridMultiItemEntity> data) {
        super(data);
        this.mActivity = activity;
        this.mList = data;

        // Screen width minus a margin, read from the string_dimen_30 resource and converted from
        // dp to px, then divided by 3 and truncated. Example: a width of 1080px and a 90px margin
        // give (1080 - 90) / 3 = 330px.
        this.mPictureWidthHeight = (int)((AppUtil.getWidthPixels() - DisplayUtils.dp2px(activity,AppUtil.getStringDimen(activity,R.string.string_dimen_30)))/3.0);
        addItemType(PictureGridMultiItemEnum.TYPE_PICTURE.getItemType(), R.layout.item_picture_grid);
        addItemType(PictureGridMultiItemEnum.TYPE_ADD.getItemType(), R.layout.item_picture_grid_add);

    }

    @Override
    protected void convert(BaseViewHolder helper, final PictureGridMultiItemEntity entity) {
        int type = entity.getItemType();
        if(type == PictureGridMultiItemEnum.TYPE_PICTURE.getItemType()){
            View view = helper.getView(R.id.layout_content);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Giving width and height the same value makes the cell square; the add cell below
            // uses the same size so the grid stays even.
            layoutParams.height = layoutParams.width = mPictureWidthHeight;
            ImageView imageView = helper.getView(R.id.image_view);
            GlideUtil.load(mActivity, entity.getPath(),imageView);

            helper.getView(R.id.icon_text_view_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDelete(entity);
                }
            });
            // The adapter position is captured at bind time and later used as the preview's
            // selected index.
            final int position = helper.getAdapterPosition();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPreviewActivity(position);
                }
            });
        }else if(type == PictureGridMultiItemEnum.TYPE_ADD.getItemType()){
            View view = helper.getView(R.id.view_add);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = layoutParams.width = mPictureWidthHeight;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdd();
                }
            });
        }
    }

    public abstract void onDelete(PictureGridMultiItemEntity entity);
    public abstract void onAdd();

    /**
     * Builds the preview list from picture entries only, skipping the add cell, and keeps list
     * order. It passes the selected index, the images, isOrigin=false and extra_from_items=true.
     * Example: for [picture, picture, add], tapping position 1 selects the second of two images.
     * An empty list starts nothing.
     */
    private void setPreviewActivity(int selectedImagePosition) {

        if(mList.size()>0){
            ArrayList<ImageItem> imageItems = new ArrayList<>();
            for(PictureGridMultiItemEntity entity:mList){
                if(entity.getItemType()== PictureGridMultiItemEnum.TYPE_PICTURE.getItemType()){
                    imageItems.add(entity.getImageItem());
                }
            }
            Intent intent = new Intent(mActivity, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", selectedImagePosition);
            intent.putExtra("extra_image_items", imageItems);
            intent.putExtra("isOrigin", false);
            intent.putExtra("extra_from_items", true);
            mActivity.startActivityForResult(intent, 100);
        }
    }

}
