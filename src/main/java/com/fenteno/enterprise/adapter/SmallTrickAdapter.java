/*
 * Binds a mixed list of SmallTrick entries (head, time, image-text, text, résumé and system rows)
 * into one RecyclerView: the constructor maps each item type to a layout and convert fills the row
 * by item type. The image-text, text and system types share one layout, so convert shows or hides
 * its picture before calling a shared setter. Clicks on image-text, text and résumé rows first
 * report the entry as opened through tidingsOpen and then navigate. System rows only navigate, to
 * a job detail screen, for one type and sub-type pair. Résumé rows host a nested list driven by
 * TalentPoolAdapter in its type "2" mode.
 */
package com.fenteno.enterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.util.DisplayUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.JobDetailActivity;
import com.fenteno.enterprise.activity.ResumeDetailActivity;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.entity.SmallTrickImageTextEntity;
import com.fenteno.enterprise.entity.SmallTrickImageTextMultiItemEntity;
import com.fenteno.enterprise.entity.SmallTrickResumeMultiItemEntity;
import com.fenteno.enterprise.entity.SmallTrickSystemMultiItemEntity;
import com.fenteno.enterprise.entity.SmallTrickTextMultiItemEntity;
import com.fenteno.enterprise.entity.SmallTrickTimeMultiItemEntity;
import com.fenteno.enterprise.entity.TalentPoolEntity;
import com.fenteno.enterprise.enums.SmallTrickMultiItemEnum;
import com.fenteno.enterprise.network.TidingsOpenNetwork;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.GlideUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.wrapperclass.HandleLinkJump;

import java.util.ArrayList;
import java.util.List;

/**
 * 小技巧adapter
 */
public class SmallTrickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used for image loading, dp conversion, the open-report request, the toast and starting
     * activities from click handlers.
     */
    private Context mContext;
    /**
     * 图片宽度：屏宽减去98dp
     */
    private int mImageViewPictureWidth;

    /**
     * Each type that convert handles gets a layout here. TYPE_TEXT and TYPE_SYSTEM reuse the
     * image-text layout, which is why their branches in convert hide image_view_picture.
     */
    public SmallTrickAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        mContext = context;

        addItemType(SmallTrickMultiItemEnum.TYPE_NEWS_HEAD.getItemType(), R.layout.item_news_head);
        addItemType(SmallTrickMultiItemEnum.TYPE_TIME.getItemType(), R.layout.item_samll_trick_time);
        addItemType(SmallTrickMultiItemEnum.TYPE_IMAGE_TEXT.getItemType(), R.layout.item_samll_trick_image_text);
        addItemType(SmallTrickMultiItemEnum.TYPE_TEXT.getItemType(), R.layout.item_samll_trick_image_text);
        addItemType(SmallTrickMultiItemEnum.TYPE_RESUME.getItemType(), R.layout.item_samll_resume);
        addItemType(SmallTrickMultiItemEnum.TYPE_SYSTEM.getItemType(), R.layout.item_samll_trick_image_text);

        // Computed once per adapter: the screen width in pixels minus 98dp converted for this
        // display. For example, a 1080px-wide screen at 3x density gives 1080 − 294 = 786px.
        mImageViewPictureWidth = AppUtil.getWidthPixels() - DisplayUtils.dp2px(mContext, 98.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each branch casts item to the entity class for its type, so an item whose getItemType
        // does not match its class throws ClassCastException here.
        int itemViewType = item.getItemType();
        // Head rows get no binding; their layout is shown as inflated.
        if (itemViewType == SmallTrickMultiItemEnum.TYPE_NEWS_HEAD.getItemType()){
        }else if (itemViewType == SmallTrickMultiItemEnum.TYPE_TIME.getItemType()){
            SmallTrickTimeMultiItemEntity smallTrickTimeMultiItemEntity = (SmallTrickTimeMultiItemEntity)item;

            helper.setText(R.id.text_view_time, smallTrickTimeMultiItemEntity.getTime());
        }else if (itemViewType == SmallTrickMultiItemEnum.TYPE_IMAGE_TEXT.getItemType()){
            SmallTrickImageTextMultiItemEntity smallTrickImageTextEntity = (SmallTrickImageTextMultiItemEntity)item;

            ImageView imageViewPicture = helper.getView(R.id.image_view_picture);
            GlideUtil.load(mContext, smallTrickImageTextEntity.getImgurl(), imageViewPicture);
            // The picture view is hidden by the text and system types that share this layout;
            // image-text rows show it.
            imageViewPicture.setVisibility(View.VISIBLE);
            // The height comes from AppUtil.getViewHeight, using 530.0, 300 and the width computed
            // in the constructor.
            imageViewPicture.getLayoutParams().height = AppUtil.getViewHeight(530.0, 300, mImageViewPictureWidth);

            setSmallTrickImageTextData(helper, smallTrickImageTextEntity);
        }else if (itemViewType == SmallTrickMultiItemEnum.TYPE_TEXT.getItemType()){
            SmallTrickTextMultiItemEntity smallTrickTextMultiItemEntity = (SmallTrickTextMultiItemEntity)item;

            ImageView imageViewPicture = helper.getView(R.id.image_view_picture);
            imageViewPicture.setVisibility(View.GONE);

            setSmallTrickImageTextData(helper, smallTrickTextMultiItemEntity);
        }else if (itemViewType == SmallTrickMultiItemEnum.TYPE_RESUME.getItemType()){
            SmallTrickResumeMultiItemEntity smallTrickResumeMultiItemEntity = (SmallTrickResumeMultiItemEntity)item;

            helper.setText(R.id.text_view_title, smallTrickResumeMultiItemEntity.getTitle());

            // A new layout manager and TalentPoolAdapter are built on every bind. This way the
            // nested list always holds this entry's list and a click handler that captures this
            // entry's id.
            RecyclerView smallTrickRecyclerView = helper.getView(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);//设置方向为垂直
            smallTrickRecyclerView.setLayoutManager(layoutManager);
            smallTrickRecyclerView.setVerticalScrollBarEnabled(false);
            // Type "2" puts TalentPoolAdapter in its divider-margin mode. The null load-more text
            // leaves its footer label unchanged.
            smallTrickRecyclerView.setAdapter(new TalentPoolAdapter(R.layout.small_trick_item_search_talent_pool, mContext, smallTrickResumeMultiItemEntity.getList(), "2", null) {
                @Override
                public void onItemClick(TalentPoolEntity talentPoolEntity) {
                    // Reports the entry as opened before the résumé screen starts; the request's
                    // outcome is ignored.
                    tidingsOpen(SmallTrickAdapter.this.mContext, smallTrickResumeMultiItemEntity.getSmallTrickId());

                    List<ResumeDetailParamsEntity> resumeDetailNameList = new ArrayList<>();
                    // Only the clicked row's rid, turned into a string, goes into the one-element
                    // list handed to ResumeDetailActivity.
                    resumeDetailNameList.add(new ResumeDetailParamsEntity(talentPoolEntity.getRid() + ""));
                    ResumeDetailListSerializable resumeDetailListSerializable = new ResumeDetailListSerializable(resumeDetailNameList, 0, null, 0, false);
                    ResumeDetailActivity.start(SmallTrickAdapter.this.mContext, resumeDetailListSerializable);
                }
            });
        }else if (itemViewType == SmallTrickMultiItemEnum.TYPE_SYSTEM.getItemType()){
            SmallTrickSystemMultiItemEntity smallTrickSystemMultiItemEntity = (SmallTrickSystemMultiItemEntity)item;

            ImageView imageViewPicture = helper.getView(R.id.image_view_picture);
            imageViewPicture.setVisibility(View.GONE);

            // System rows show content, not guide text, under the title.
            setSmallTrickSystemTextData(helper, smallTrickSystemMultiItemEntity);
        }
    }

    /**
     * 设置图文数据
     */
    private void setSmallTrickImageTextData(BaseViewHolder holder, SmallTrickImageTextEntity smallTrickImageTextEntity) {
        // Shared by the image-text and text branches. The click listener is replaced on each bind,
        // so it always captures the entity currently bound to the row.
        holder.setText(R.id.text_view_title, smallTrickImageTextEntity.getTitle())
                .setText(R.id.text_view_guidetext, smallTrickImageTextEntity.getGuidetext());

        //设置item点击事件
        holder.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tidingsOpen(mContext, smallTrickImageTextEntity.getSmallTrickId());

                HandleLinkJump handleLinkJump = new HandleLinkJump();
                // The entity's link type and URL decide where HandleLinkJump goes; the title is
                // passed along and the remaining arguments are fixed.
                handleLinkJump.jump(mContext, smallTrickImageTextEntity.getLinktype(), smallTrickImageTextEntity.getLinkurl(), smallTrickImageTextEntity.getTitle(), "-1", false, "-1", 0, "", "");
            }
        });
    }

    /**
     * 消息打开
     */
    private void tidingsOpen(Context context, String id) {
        // Fire-and-forget: both callbacks are empty, so success or failure has no visible effect
        // and the navigation that follows does not wait for it.
        new TidingsOpenNetwork(){

            @Override
            public void onOK() {}

            @Override
            public void onFail(String returnCode) {}

        }.request(context, id);
    }

    /**
     * 设置系统消息文本数据
     */
    private void setSmallTrickSystemTextData(BaseViewHolder holder, SmallTrickSystemMultiItemEntity smallTrickSystemMultiItemEntity) {
        holder.setText(R.id.text_view_title, smallTrickSystemMultiItemEntity.getTitle())
                .setText(R.id.text_view_guidetext, smallTrickSystemMultiItemEntity.getContent());

        //设置item点击事件
        holder.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 1 reacts to a click. Sub-type 2 opens JobDetailActivity with job_id as
                // a string extra; any other sub-type shows a toast telling the user to make
                // changes from the computer side. Other types do nothing.
                if (smallTrickSystemMultiItemEntity.getType() == 1){
                    if (smallTrickSystemMultiItemEntity.getSub_type() == 2){
                        Intent intent = new Intent(mContext, JobDetailActivity.class);
                        intent.putExtra("job_id", smallTrickSystemMultiItemEntity.getJob_id() + "");
                        mContext.startActivity(intent);
                    }else {
                        ToastUtil.show(mContext, "如需修改，请使用电脑端进行操作！");
                    }
                }
            }
        });
    }
}
