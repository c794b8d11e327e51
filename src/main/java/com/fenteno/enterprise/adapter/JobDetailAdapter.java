/*
 * Multi-type adapter for the job detail list that registers just the job item type and its layout.
 * convert checks the item type and, for a job item, wraps the row view in a new
 * JobDetailJobViewHolder. It then binds the entity with false as the first argument; items of any
 * other type are left unbound.
 */
package com.fenteno.enterprise.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.JobDetailJobMultiItemEntity;
import com.fenteno.enterprise.enums.JobDetailMultiItemEnum;
import com.fenteno.enterprise.viewholder.JobDetailJobViewHolder;

import java.util.List;

public class JobDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public JobDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(JobDetailMultiItemEnum.TYPE_JOB.getItemType(), R.layout.item_job_detail_job);

    }
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int type = item.getItemType();
        if (type == JobDetailMultiItemEnum.TYPE_JOB.getItemType()) {
            JobDetailJobMultiItemEntity entity = (JobDetailJobMultiItemEntity) item;
            // A new holder wrapping the same row view is created on every bind rather than cached
            // on the row.
            JobDetailJobViewHolder jobViewHolder = new JobDetailJobViewHolder(helper.itemView);
            jobViewHolder.bindData(false,entity);
        }
    }

}
