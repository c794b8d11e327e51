/*
 * Loads the job groups from the server into a list and lets the user add, rename, delete and
 * reorder them. The list is filled by loadData, and mList is shared by reference with the adapter
 * and the drag callback. Add and edit both go through TeamDialog into saveTeam, which reloads the
 * whole list on success. The right title button toggles sort mode. The first tap marks every
 * entity draggable; the second tap sends the current order through teamSort, and sortSuccess
 * restores the normal view only after the server accepts it. Each successful delete, sort or save
 * calls setJobGroupChange so the caller receives a result intent.
 */
package com.fenteno.enterprise.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarel.sdk.view.CustomNormalDialog;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.adapter.JobGroupAdapter;
import com.fenteno.enterprise.entity.JobGroupEntity;
import com.fenteno.enterprise.network.JobTeamsNetwork;
import com.fenteno.enterprise.network.SaveTeamNetwork;
import com.fenteno.enterprise.network.TeamDeleteNetwork;
import com.fenteno.enterprise.network.TeamsSortNetwork;
import com.fenteno.enterprise.view.TeamDialog;
import com.fenteno.enterprise.wrapperclass.ItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

//职位分组
public class JobGroupActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView mRecyclerView;
    /**
     * The same list instance is handed to the adapter and to ItemTouchHelperCallback. loadData
     * clears and refills it in place so both keep seeing the current data; assigning a new list
     * here would leave them holding the old one.
     */
    private ArrayList<JobGroupEntity> mList = new ArrayList<>();

    //头部
    private View mLayoutTips;
    /**
     * The add button is hidden while sort mode is on and shown again by sortSuccess.
     */
    private TextView mTextViewAdd;

    private JobGroupAdapter mAdapter;

    //拖动
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_job_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarThemeColor();
        setTitle("职位分组");
        initView();
        loadData();
    }

    private void initView() {
        mIconTextViewRight.setText("排序");
        mIconTextViewRight.setOnClickListener(this);

        mLayoutTips = findViewById(R.id.layout_tips);
        mTextViewAdd = findViewById(R.id.text_view_add);
        mTextViewAdd.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recycler_view);

        //使用线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Row actions are routed back into this activity. The drag handle starts an
        // ItemTouchHelper drag, edit opens the name dialog with the row's existing id and name,
        // and delete asks for confirmation first.
        mAdapter = new JobGroupAdapter(R.layout.item_job_group,this,mList) {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                // itemTouchHelper is only assigned further down in initView. This callback fires
                // on a user touch, which comes after initView has finished, so the field is set by
                // then.
                itemTouchHelper.startDrag(viewHolder);
            }

            @Override
            public void onEdit(JobGroupEntity jobGroupEntity) {
                showTeamDialog(jobGroupEntity.getTeam_id(),jobGroupEntity.getTeam_name());
            }

            @Override
            public void onDelete(JobGroupEntity jobGroupEntity) {
                showDeleteDialog(jobGroupEntity);
            }
        };
        // onActionUp is overridden empty, so releasing a dragged row sends nothing to the server
        // here. The new order is only submitted when the user taps the finish button, which goes
        // through changDrag into teamSort.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(mAdapter, mList) {
            @Override
            public void onActionUp() {}
        };
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    private void showDeleteDialog(final JobGroupEntity jobGroupEntity) {
        final CustomNormalDialog.Builder builder = new CustomNormalDialog.Builder(this);
        builder.setCanceledOnTouchOutside(false);
        // Tapping outside cannot dismiss this dialog. Only the positive button goes on to
        // teamDelete; the negative button just closes the dialog.
        builder.setMessage(Html.fromHtml("您确定删除吗？<br>删除后无法恢复"))
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                teamDelete(jobGroupEntity);
                            }
                        }).create().show();
    }

    /**
     * The add button passes an empty id and name, while edit passes the row's values. The same
     * saveTeam request serves both cases, told apart only by teamId.
     */
    private void showTeamDialog(final String teamId,String teamName) {
        TeamDialog teamDialog = new TeamDialog(){
            @Override
            public void onOkClick(String teamName) {
                saveTeam(teamId,teamName);
            }
        };
        teamDialog.showDialog(this,teamName);
    }

    private void loadData() {
        // This loading dialog is closed in both onOK and onFail.
        showDialog();
        new JobTeamsNetwork(){
            @Override
            public void onOK(List<JobGroupEntity> list) {
                dismissDialog();
                mList.clear();
                mList.addAll(list);
                // The adapter is attached only when the first response arrives, whether it
                // succeeded or failed. Later reloads, such as the one after saveTeam, only notify
                // the adapter.
                if(mRecyclerView.getAdapter() == null){
                    mRecyclerView.setAdapter(mAdapter);
                }else{
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String errnodes) {
                showToast(errnodes);
                dismissDialog();
                // A failed load still attaches the adapter, so the list shows whatever mList
                // already holds, which may be nothing.
                if(mRecyclerView.getAdapter() == null){
                    mRecyclerView.setAdapter(mAdapter);
                }else{
                    mAdapter.notifyDataSetChanged();
                }
            }
        }.request(this);
    }

    //删除职位分组
    private void teamDelete(final JobGroupEntity jobGroupEntity) {
        showWaitDialog();
        new TeamDeleteNetwork(){
            @Override
            public void onOK(String description) {
                dismissWaitDialog();
                showToast(description);
                // The deleted entity is removed from the local list by object, so the row
                // disappears without another list request.
                mList.remove(jobGroupEntity);
                mAdapter.notifyDataSetChanged();
                setJobGroupChange();
            }

            @Override
            public void onFail(String errnodes) {
                showToast(errnodes);
                dismissWaitDialog();
            }
        }.request(this,jobGroupEntity.getTeam_id());
    }

    //职位分组排序
    private void teamSort() {
        // The ids are collected in mList's current order, which reflects any drags, and entries
        // whose team_id is "0" are skipped. For example, ids [0, 12, 7] are sent as [12, 7].
        final List<String> list = new ArrayList<>();
        for (JobGroupEntity jobGroupEntity:mList) {
            if(!"0".equals(jobGroupEntity.getTeam_id())){
                list.add(jobGroupEntity.getTeam_id());
            }
        }

        // If nothing is left to send, the toast is shown and sort mode stays on, because the
        // button still reads 完成.
        if(list.size() == 0){
            showToast("数据异常");
            return;
        }

        showWaitDialog();
        new TeamsSortNetwork(){
            @Override
            public void onOK(String description) {
                dismissWaitDialog();
                showToast(description);
                // Sort mode is left only on success. On failure the rows stay draggable, so the
                // user can tap 完成 again to retry.
                sortSuccess();
                setJobGroupChange();
            }

            @Override
            public void onFail(String errnodes) {
                showToast(errnodes);
                dismissWaitDialog();
            }
        }.request(this,list);
    }

    //编辑，添加，执行
    private void saveTeam(String teamId,String teamName) {
        showWaitDialog();
        new SaveTeamNetwork(){
            @Override
            public void onOK(String description) {
                dismissWaitDialog();
                showToast(description);
                setJobGroupChange();
                // After saving, the full list is fetched again rather than patched locally, so an
                // added or renamed group appears as the server returns it.
                loadData();
            }

            @Override
            public void onFail(String errnodes) {
                showToast(errnodes);
                dismissWaitDialog();
            }
        }.request(this,teamId,teamName);
    }

    /**
     * This undoes everything changDrag sets up: the button label, the tips/add visibility and the
     * drag flag on every entity.
     */
    private void sortSuccess() {
        mIconTextViewRight.setText("排序");
        mLayoutTips.setVisibility(View.GONE);
        mTextViewAdd.setVisibility(View.VISIBLE);
        for (JobGroupEntity jobGroupEntity:mList) {
            jobGroupEntity.setDrag(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.icon_text_view_right:
                changDrag();
                break;
            case R.id.text_view_add:
                showTeamDialog("","");
                break;
        }
    }

    private void changDrag() {
        // The button's own text is the only record of sort mode. The label 排序 set here, in
        // initView and in sortSuccess must stay identical, or toggling breaks.
        if("排序".equals(mIconTextViewRight.getText().toString())){
            mIconTextViewRight.setText("完成");
            mLayoutTips.setVisibility(View.VISIBLE);
            mTextViewAdd.setVisibility(View.GONE);
            for (JobGroupEntity jobGroupEntity:mList) {
                jobGroupEntity.setDrag(true);
            }
            mAdapter.notifyDataSetChanged();
        }else{
            teamSort();
        }
    }

    /**
     * The caller receives job_group_change = true through the base class's result helper.
     */
    private void setJobGroupChange() {
        Intent intent = new Intent();
        intent.putExtra("job_group_change",true);
        setOnActivityResultSuccess(intent);
    }
}
