/*
 * Binds a mixed list of job-group header rows and candidate resume rows for the resume screens,
 * picking each row's layout from its entity's item type. The constructor maps the header type to
 * its own layout and seven resume types to one shared resume layout. For resume rows, convert
 * casts the item and first calls updateView, which resets the shared views and fills in the
 * avatar, name, info line and default click targets. Each branch then reveals its own controls and
 * wires listeners that forward user actions to the abstract callbacks a subclass implements.
 * Opening a resume marks it read locally and rebinds the whole list.
 */
package com.fenteno.enterprise.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvarel.sdk.util.IconTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.activity.InterviewInvitationActivity;
import com.fenteno.enterprise.activity.ResumeDetailActivity;
import com.fenteno.enterprise.entity.GroupResumeRelevantMultiItemEntity;
import com.fenteno.enterprise.entity.ResumeDetailListSerializable;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.entity.ResumeRelevantMultiItemEntity;
import com.fenteno.enterprise.enums.ResumeMultiItemEnum;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.GlideUtil;
import com.fenteno.enterprise.util.ToastUtil;
import com.fenteno.enterprise.util.UrlConstants;
import com.fenteno.enterprise.view.CornerFlagView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the actions (delete, retract, video call, select, cancel invitation); this
 * class only decides which views show and which callback each click fires.
 */
public abstract class ResumeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Kept as an Activity because it is passed to ResumeDetailActivity.startForResult and
     * InterviewInvitationActivity.start, and is also used for Glide loading, toasts and most color
     * lookups.
     */
    private Activity mContext;

    /**
     * Taken from the activity in the constructor and used only for the two selection-flag colors;
     * every other color lookup goes through mContext.getResources().
     */
    private Resources mResources;

    /**
     * 是否显示选择布局
     */
    private boolean showSelectLayout = false;

    /**
     * Every item type the data holds must be registered here. Because the seven resume types share
     * item_resume, each bind has to reset that layout's optional views first (see updateView)
     * before a branch shows its own.
     */
    public ResumeAdapter(Activity context, List<MultiItemEntity> data, boolean showSelectLayout) {
        super(data);
        this.mContext = context;
        this.showSelectLayout = showSelectLayout;
        mResources = context.getResources();
        addItemType(ResumeMultiItemEnum.TYPE_HEAD.getItemType(), R.layout.item_resume_head);
        addItemType(ResumeMultiItemEnum.TYPE_ITEM_PENDING_DISPOSAL.getItemType(), R.layout.item_resume);
        addItemType(ResumeMultiItemEnum.TYPE_ITEM_PROCESSED.getItemType(), R.layout.item_resume);
        addItemType(ResumeMultiItemEnum.TYPE_ITEM_COLLECTION.getItemType(), R.layout.item_resume);
        addItemType(ResumeMultiItemEnum.TYPE_ITEM_PICK_UP.getItemType(), R.layout.item_resume);
        addItemType(ResumeMultiItemEnum.TYPE_ITEM_INVITATION.getItemType(), R.layout.item_resume);
        addItemType(ResumeMultiItemEnum.TYPE_ITEM_RESUME_DELIVERED.getItemType(), R.layout.item_resume);
        addItemType(ResumeMultiItemEnum.TYPE_REFUSE_RESUMES.getItemType(), R.layout.item_resume);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each branch casts to the entity class for its type, so header rows must hold a
        // GroupResumeRelevantMultiItemEntity and all other registered types a
        // ResumeRelevantMultiItemEntity, or the cast throws ClassCastException.
        int type = item.getItemType();

        if (type == ResumeMultiItemEnum.TYPE_HEAD.getItemType()) {
            GroupResumeRelevantMultiItemEntity entity = (GroupResumeRelevantMultiItemEntity) item;

            helper.setText(R.id.text_view_job_name, entity.getJob_name());

            TextView textView = helper.getView(R.id.text_view_job_name);

            // The header background is chosen from the state string: "3", "2" and "1" each get
            // their own drawable, and anything else gets the default. Comparing from the literal
            // side means a null state also takes the default instead of throwing.
            if ("3".equals(entity.getState())) {
                textView.setBackgroundResource(R.drawable.circle_right_999999);
            } else if ("2".equals(entity.getState())) {
                textView.setBackgroundResource(R.drawable.circle_right_theme);
            } else if ("1".equals(entity.getState())) {
                textView.setBackgroundResource(R.drawable.circle_right_ed4955);
            } else {
                textView.setBackgroundResource(R.drawable.circle_right_666666);
            }
        } else {
            // Delivered-resume rows combine the pending-row delete rules, colored status text, an
            // interview-screen click for statuses "2" and "5", and the selection toggle.
            if (type == ResumeMultiItemEnum.TYPE_ITEM_RESUME_DELIVERED.getItemType()) {
                //投递简历
                ResumeRelevantMultiItemEntity entity = (ResumeRelevantMultiItemEntity) item;

                // Set explicitly on every bind because the view is shared with other row types
                // through recycling.
                helper.getView(R.id.layout_job_name).setVisibility(View.VISIBLE);

                // Must run before the branch-specific code: it hides the optional views and sets a
                // default item click that opens the resume detail, which the later
                // setOnClickListener calls on R.id.item replace.
                updateView(helper, entity);

                // Made visible first and hidden only in the final else, so a recycled row does not
                // keep the hidden state left by an earlier binding.
                View viewTextViewDelete = helper.getView(R.id.text_view_delete);
                viewTextViewDelete.setVisibility(View.VISIBLE);

                TextView textViewJob_ = helper.getView(R.id.text_view_job_);
                TextView textViewJobName = helper.getView(R.id.text_view_job_name);

                // A resume_state of "1" greys out the job name; the same value also selects the
                // delete label below unless status is "7".
                if ("1".equals(entity.getResume_state())) {
                    textViewJobName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                } else {
                    textViewJobName.setTextColor(mContext.getResources().getColor(R.color.color_theme));
                }


                // The order of checks matters. Status "7" is tested before resume_state, so a row
                // with status "7" and resume_state "1" gets the "删除待处理" label, and its item click
                // shows the retract reason through onRetractItem instead of opening the resume.
                if ("7".equals(entity.getStatus())) {
                    viewTextViewDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDelete(entity, "删除待处理", UrlConstants.MANAGE_DEL);
                        }
                    });

                    helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRetractItem(entity.getRetract_reason());
                        }
                    });
                } else if ("1".equals(entity.getResume_state())) {
                    viewTextViewDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDelete(entity, "删除已收到", UrlConstants.MANAGE_DEL);
                        }
                    });
                } else if ("3".equals(entity.getStatus()) || "2".equals(entity.getStatus()) || "5".equals(entity.getStatus())) {
                    //处理结果/面试安排处理删除
                    viewTextViewDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDelete(entity, "删除已处理", UrlConstants.MANAGE_DEL);
                        }
                    });
                } else {
                    // No delete action fits this combination, so the delete view is hidden again.
                    viewTextViewDelete.setVisibility(View.GONE);
                }

                View viewLayoutSelect = helper.getView(R.id.layout_select);
                TextView textViewProcessedReply = helper.getView(R.id.text_view_processed_reply);

                // AppUtil.isEmptyNetworkInfo decides whether there is status text to show; when it
                // reports empty, the reply line stays hidden.
                String state_text = entity.getStatus_text();
                if (AppUtil.isEmptyNetworkInfo(state_text)) {
                    textViewProcessedReply.setVisibility(View.GONE);
                } else {
                    textViewProcessedReply.setText(state_text);
                    textViewProcessedReply.setVisibility(View.VISIBLE);
                }

                String status = entity.getStatus();
                // Statuses "2" and "5" use the theme color and replace the item click with the
                // interview-invitation screen for the entity's mid. Statuses with no listed color,
                // for example "1", hide the reply text even when status_text is present.
                if ("2".equals(status) || "5".equals(status)) {
                    textViewProcessedReply.setTextColor(mContext.getResources().getColor(R.color.color_theme));

                    helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InterviewInvitationActivity.start(mContext, entity.getMid());
                        }
                    });

                } else if ("3".equals(status) || "7".equals(status)) {
                    textViewProcessedReply.setTextColor(mContext.getResources().getColor(R.color.color_f85050));

                } else if ("4".equals(status) || "5".equals(status) || "6".equals(status) || "7".equals(status)) {
                    textViewProcessedReply.setTextColor(mContext.getResources().getColor(R.color.color_999999));

                } else {
                    textViewProcessedReply.setVisibility(View.GONE);
                }

                // The selection box appears only when the adapter was built with showSelectLayout,
                // and never on status-"7" rows.
                if (showSelectLayout && !"7".equals(entity.getStatus())) {
                    viewLayoutSelect.setVisibility(View.VISIBLE);
                } else {
                    viewLayoutSelect.setVisibility(View.GONE);
                }


                CornerFlagView cornerFlagViewSelect = helper.getView(R.id.corner_flag_view_select);

                // The selected state lives on the entity, so it survives view recycling, and the
                // flag color is recomputed from it on each bind.
                if (entity.isSelect()) {
                    cornerFlagViewSelect.setBackGroundColor(mResources.getColor(R.color.color_0ab680));
                } else {
                    cornerFlagViewSelect.setBackGroundColor(mResources.getColor(R.color.color_d6d6d6));
                }

                viewLayoutSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the entity's flag changes here. The flag color is set during
                        // binding, so the change appears on screen once the row is bound again;
                        // onSelect is the subclass hook for reacting to the toggle.
                        entity.setSelect(!entity.isSelect());
                        onSelect();
                    }
                });

                // Replaces the "投递了" label that updateView set as the default.
                textViewJob_.setText("投递");

                //del_days：删除倒计时
                String del_days = entity.getDel_days();
                // updateView hid the countdown view, so it is shown only for a non-empty value
                // other than "0". For example, del_days "3" displays "3天后自动删除".
                if (!TextUtils.isEmpty(del_days) && !"0".equals(del_days)) {
                    helper.setText(R.id.text_view_del_days, del_days + "天后自动删除");
                    helper.getView(R.id.text_view_del_days).setVisibility(View.VISIBLE);
                }
            } else if (type == ResumeMultiItemEnum.TYPE_ITEM_PENDING_DISPOSAL.getItemType() ||
                    type == ResumeMultiItemEnum.TYPE_ITEM_PROCESSED.getItemType() ||
                    type == ResumeMultiItemEnum.TYPE_REFUSE_RESUMES.getItemType()) {
                // Pending, processed and refused rows share the same job-name coloring and delete
                // rules as delivered rows, then split on type below.
                ResumeRelevantMultiItemEntity entity = (ResumeRelevantMultiItemEntity) item;

                helper.getView(R.id.layout_job_name).setVisibility(View.VISIBLE);

                updateView(helper, entity);

                View viewTextViewDelete = helper.getView(R.id.text_view_delete);
                viewTextViewDelete.setVisibility(View.VISIBLE);

                TextView textViewJob_ = helper.getView(R.id.text_view_job_);
                TextView textViewJobName = helper.getView(R.id.text_view_job_name);

                if ("1".equals(entity.getResume_state())) {
                    textViewJobName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                } else {
                    textViewJobName.setTextColor(mContext.getResources().getColor(R.color.color_theme));
                }


                // The same precedence as the delivered branch: status "7" first, then resume_state
                // "1", then statuses "3", "2" and "5", otherwise no delete.
                if ("7".equals(entity.getStatus())) {
                    viewTextViewDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDelete(entity, "删除待处理", UrlConstants.MANAGE_DEL);
                        }
                    });

                    helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRetractItem(entity.getRetract_reason());
                        }
                    });
                } else if ("1".equals(entity.getResume_state())) {
                    viewTextViewDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDelete(entity, "删除已收到", UrlConstants.MANAGE_DEL);
                        }
                    });
                } else if ("3".equals(entity.getStatus()) || "2".equals(entity.getStatus()) || "5".equals(entity.getStatus())) {
                    //处理结果/面试安排处理删除
                    viewTextViewDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDelete(entity, "删除已处理", UrlConstants.MANAGE_DEL);
                        }
                    });
                } else {
                    viewTextViewDelete.setVisibility(View.GONE);
                }

                View viewLayoutSelect = helper.getView(R.id.layout_select);

                // Pending rows work like delivered rows but keep the default resume-detail item
                // click, and they also show the time line.
                if (type == ResumeMultiItemEnum.TYPE_ITEM_PENDING_DISPOSAL.getItemType()) {
                    //待处理
                    TextView textViewProcessedReply = helper.getView(R.id.text_view_processed_reply);

                    String state_text = entity.getStatus_text();
                    if (AppUtil.isEmptyNetworkInfo(state_text)) {
                        textViewProcessedReply.setVisibility(View.GONE);
                    } else {
                        textViewProcessedReply.setText(state_text);
                        textViewProcessedReply.setVisibility(View.VISIBLE);
                    }

                    String status = entity.getStatus();
                    // These colors match the delivered branch; status values with no color listed
                    // hide the reply line.
                    if ("2".equals(status) || "5".equals(status)) {
                        textViewProcessedReply.setTextColor(mContext.getResources().getColor(R.color.color_theme));
                    } else if ("3".equals(status) || "7".equals(status)) {
                        textViewProcessedReply.setTextColor(mContext.getResources().getColor(R.color.color_f85050));
                    } else if ("4".equals(status) || "5".equals(status) || "6".equals(status) || "7".equals(status)) {
                        textViewProcessedReply.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    } else {
                        textViewProcessedReply.setVisibility(View.GONE);
                    }

                    // Selection rules here are the same as for delivered rows: shown only in
                    // select mode and never for status "7".
                    if (showSelectLayout && !"7".equals(entity.getStatus())) {
                        viewLayoutSelect.setVisibility(View.VISIBLE);
                    } else {
                        viewLayoutSelect.setVisibility(View.GONE);
                    }

                    CornerFlagView cornerFlagViewSelect = helper.getView(R.id.corner_flag_view_select);

                    if (entity.isSelect()) {
                        cornerFlagViewSelect.setBackGroundColor(mResources.getColor(R.color.color_0ab680));
                    } else {
                        cornerFlagViewSelect.setBackGroundColor(mResources.getColor(R.color.color_d6d6d6));
                    }

                    // This toggles the entity flag and calls onSelect; the color updates on the
                    // next bind.
                    viewLayoutSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            entity.setSelect(!entity.isSelect());
                            onSelect();
                        }
                    });

                    textViewJob_.setText("投递");

                    // Only pending rows reveal the time layout. Concatenating with "" turns any
                    // value into text, and a null value prints as "null".
                    helper.getView(R.id.layout_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.text_view_time, entity.getTime() + "");
                } else {
                    // Processed and refused rows show the status text and the reply-state icon
                    // view, but never the selection box.
                    TextView textViewProcessedReply = helper.getView(R.id.text_view_processed_reply);
                    IconTextView iconTextViewStateReply = helper.getView(R.id.icon_text_view_state_reply);

                    String state_text = entity.getStatus_text();
                    if (AppUtil.isEmptyNetworkInfo(state_text)) {
                        textViewProcessedReply.setVisibility(View.GONE);
                    } else {
                        textViewProcessedReply.setVisibility(View.VISIBLE);
                        textViewProcessedReply.setText(state_text);
                    }

                    String status = entity.getStatus();
                    // Status "0" and "3" use one color, "1" another, "2" and "5" the theme color,
                    // and anything else grey. Every status except "3" hides the reply icon.
                    if ("0".equals(status)) {
                        textViewProcessedReply.setTextColor(mContext.getResources().getColor(R.color.color_f85050));
                        iconTextViewStateReply.setVisibility(View.GONE);
                    } else if ("1".equals(status)) {
                        textViewProcessedReply.setTextColor(mContext.getResources().getColor(R.color.color_4990e2));
                        iconTextViewStateReply.setVisibility(View.GONE);
                    } else if ("2".equals(status) || "5".equals(status)) {
                        textViewProcessedReply.setTextColor(mContext.getResources().getColor(R.color.color_theme));
                        iconTextViewStateReply.setVisibility(View.GONE);

                        // As with delivered rows, statuses "2" and "5" send an item click to the
                        // interview-invitation screen instead of the resume detail.
                        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InterviewInvitationActivity.start(mContext, entity.getMid());
                            }
                        });
                    } else if ("3".equals(status)) {
                        iconTextViewStateReply.setTextColor(mContext.getResources().getColor(R.color.color_f85050));
                        textViewProcessedReply.setTextColor(mContext.getResources().getColor(R.color.color_f85050));
                    } else {
                        textViewProcessedReply.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        iconTextViewStateReply.setVisibility(View.GONE);
                    }

                    // Runs after the status coloring so that is_out "1" always ends with grey
                    // text, whatever the status.
                    if ("1".equals(entity.getIs_out())) {
                        textViewProcessedReply.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    }


                    // Selection is forced off for these rows even in select mode, and the state
                    // layout that updateView hid is revealed.
                    viewLayoutSelect.setVisibility(View.GONE);
                    helper.getView(R.id.layout_state).setVisibility(View.VISIBLE);

                    textViewJob_.setText("投递");

                    //del_days：删除倒计时
                    String del_days = entity.getDel_days();
                    // The auto-delete countdown uses the same rule as delivered rows: only a
                    // non-empty value other than "0" is shown.
                    if (!TextUtils.isEmpty(del_days) && !"0".equals(del_days)) {
                        helper.setText(R.id.text_view_del_days, del_days + "天后自动删除");
                        helper.getView(R.id.text_view_del_days).setVisibility(View.VISIBLE);
                    }
                }
            } else if (type == ResumeMultiItemEnum.TYPE_ITEM_COLLECTION.getItemType()) {
                //收藏
                ResumeRelevantMultiItemEntity entity = (ResumeRelevantMultiItemEntity) item;

                // Collection rows reuse the job-name line to show the collection time followed by
                // " 收藏", in grey, with the "投递了" prefix blanked.
                helper.getView(R.id.layout_job_name).setVisibility(View.VISIBLE);

                updateView(helper, entity);

                View view = helper.getView(R.id.text_view_delete);
                view.setVisibility(View.VISIBLE);

                TextView textViewJobName = helper.getView(R.id.text_view_job_name);
                textViewJobName.setTextColor(mContext.getResources().getColor(R.color.color_999999));

                helper.setText(R.id.text_view_job_name, entity.getCtime() + " 收藏");

                TextView textViewJob_ = helper.getView(R.id.text_view_job_);
                textViewJob_.setText("");

                view.setVisibility(View.VISIBLE);
                // onDelete receives "CancelCollection" and an empty URL, so the subclass has to
                // tell un-collecting apart from the URL-based deletes by these arguments.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDelete(entity, "CancelCollection", "");
                    }
                });

            } else if (type == ResumeMultiItemEnum.TYPE_ITEM_PICK_UP.getItemType()) {
                // Picked-up rows work like collection rows: the time is followed by " 提取", and the
                // delete passes EXTRACT_DEL as the URL.
                ResumeRelevantMultiItemEntity entity = (ResumeRelevantMultiItemEntity) item;

                helper.getView(R.id.layout_job_name).setVisibility(View.VISIBLE);

                updateView(helper, entity);

                View view = helper.getView(R.id.text_view_delete);
                view.setVisibility(View.VISIBLE);

                TextView textViewJob_ = helper.getView(R.id.text_view_job_);
                textViewJob_.setText("");

                TextView textViewJobName = helper.getView(R.id.text_view_job_name);
                textViewJobName.setTextColor(mContext.getResources().getColor(R.color.color_999999));

                helper.setText(R.id.text_view_job_name, entity.getCtime() + " 提取");

                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDelete(entity, "删除已提取", UrlConstants.EXTRACT_DEL);
                    }
                });
            } else if (type == ResumeMultiItemEnum.TYPE_ITEM_INVITATION.getItemType()) {
                // Invitation rows show the appointment text in the job-name line, the meeting
                // time, a processing-state block, cancel and video-interview actions, and an item
                // click to the invitation screen.
                ResumeRelevantMultiItemEntity entity = (ResumeRelevantMultiItemEntity) item;

                helper.getView(R.id.layout_job_name).setVisibility(View.VISIBLE);

                updateView(helper, entity);

                View textViewVideoInterview = helper.getView(R.id.text_view_video_interview);

                TextView textViewInvitationInterview = helper.getView(R.id.text_view_invitation_interview);

                TextView textViewDelete = helper.getView(R.id.text_view_delete);
                helper.getView(R.id.text_view_delete).setVisibility(View.VISIBLE);
                helper.getView(R.id.text_view_reservation_information).setVisibility(View.VISIBLE);

                // AppUtil maps is_videointerview to a visibility constant. After this line the
                // delete view ends up hidden for invitation rows.
                textViewVideoInterview.setVisibility(AppUtil.getVideoInterviewVisibility(entity.getIs_videointerview()));
                textViewDelete.setVisibility(View.GONE);

                TextView textViewJobName = helper.getView(R.id.text_view_job_name);
                textViewJobName.setTextColor(mContext.getResources().getColor(R.color.color_999999));

                helper.setText(R.id.text_view_job_name, entity.getAppointment());

                // Replaces the default "投递了" prefix and fills the reservation line that was made
                // visible above.
                helper.setText(R.id.text_view_job_, "面试职位：")
                        .setText(R.id.text_view_reservation_information, "预约时间：" + entity.getMeet_time());

                View viewLayoutProcessed = helper.getView(R.id.layout_processed);
                TextView textViewProcessed = helper.getView(R.id.text_view_processed);

                // Registered on every bind, but whether the cancel view is visible is decided
                // later from resume_state.
                helper.getView(R.id.text_view_cancel_interview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelInvitation(entity);
                    }
                });

                IconTextView iconTextViewState = helper.getView(R.id.icon_text_view_state);

                // Invitation rows read state_text and state, not status_text and status, for their
                // processing block.
                String state_text = entity.getState_text();
                if (AppUtil.isEmptyNetworkInfo(state_text)) {
                    viewLayoutProcessed.setVisibility(View.GONE);
                } else {
                    viewLayoutProcessed.setVisibility(View.VISIBLE);
                    textViewProcessed.setText(state_text);
                }

                String state = entity.getState();
                // States "0", "1" and any unlisted value use grey text on a light background and
                // hide the icon. State "2" gets its own text and background colors. State "3"
                // shows the icon and makes the processing block toast the entity's reason.
                if ("0".equals(state)) {
                    textViewProcessed.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewLayoutProcessed.setBackgroundColor(mContext.getResources().getColor(R.color.color_eeeeee));
                    iconTextViewState.setVisibility(View.GONE);
                } else if ("1".equals(state)) {
                    textViewProcessed.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewLayoutProcessed.setBackgroundColor(mContext.getResources().getColor(R.color.color_eeeeee));
                    iconTextViewState.setVisibility(View.GONE);
                } else if ("2".equals(state)) {
                    textViewProcessed.setTextColor(mContext.getResources().getColor(R.color.color_fe9637));
                    viewLayoutProcessed.setBackgroundColor(mContext.getResources().getColor(R.color.color_fff2e7));
                    iconTextViewState.setVisibility(View.GONE);
                } else if ("3".equals(state)) {
                    iconTextViewState.setTextColor(mContext.getResources().getColor(R.color.color_fea714));
                    iconTextViewState.setText(R.string.icon_text_e814);
                    iconTextViewState.setVisibility(View.VISIBLE);
                    textViewProcessed.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewLayoutProcessed.setBackgroundColor(mContext.getResources().getColor(R.color.color_eeeeee));

                    // This replaces the listener that updateView put on layout_processed. For
                    // other states a tap there still opens the resume detail.
                    helper.getView(R.id.layout_processed).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.show(mContext, "原因：" + entity.getReason());
                        }
                    });
                } else {
                    textViewProcessed.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewLayoutProcessed.setBackgroundColor(mContext.getResources().getColor(R.color.color_eeeeee));
                    iconTextViewState.setVisibility(View.GONE);
                }

                // Applied after the state coloring so that is_out "1" always forces the grey text
                // and light background.
                if ("1".equals(entity.getIs_out())) {
                    textViewProcessed.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    viewLayoutProcessed.setBackgroundColor(mContext.getResources().getColor(R.color.color_eeeeee));
                }

                // A resume_state of "1" hides the cancel-interview action; any other value shows
                // it.
                if ("1".equals(entity.getResume_state())) {
                    helper.getView(R.id.text_view_cancel_interview).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.text_view_cancel_interview).setVisibility(View.VISIBLE);
                }

                // Replaces the default resume-detail click, so tapping an invitation row opens the
                // interview-invitation screen for mid.
                helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InterviewInvitationActivity.start(mContext, entity.getMid());
                    }
                });

                // The video-interview view forwards to onImCall; it only receives taps when
                // AppUtil made it visible.
                textViewVideoInterview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onImCall(entity);
                    }
                });
            }
        }
    }

    /**
     * Joins the two values with " | " and drops the second when it is null or empty. For example,
     * getText("男", "28岁") returns "男 | 28岁", and getText("男", "") returns "男". The first value is
     * not checked.
     */
    private String getText(String info1, String info2) {
        if (TextUtils.isEmpty(info2)) {
            return info1;
        } else {
            return info1 + " | " + info2;
        }
    }

    /**
     * Resets and fills the parts shared by all resume row types. Callers rely on it hiding every
     * optional view and setting default click targets before they show their own views and set
     * their own listeners.
     */
    private void updateView(BaseViewHolder helper, ResumeRelevantMultiItemEntity entity) {
        CircleImageView circleImageViewAvatar = helper.getView(R.id.circle_image_view_avatar);

        GlideUtil.load(mContext, entity.getAvatar(), circleImageViewAvatar);

        // These views are hidden on every bind because one recycled layout serves seven row types;
        // each branch re-shows only what it needs.
        helper.getView(R.id.text_view_del_days).setVisibility(View.GONE);
        helper.getView(R.id.layout_time).setVisibility(View.GONE);
        helper.getView(R.id.layout_interview_arrangement).setVisibility(View.GONE);
        helper.getView(R.id.text_view_processed_reply).setVisibility(View.GONE);
        helper.getView(R.id.icon_text_view_state).setVisibility(View.GONE);
        helper.getView(R.id.icon_text_view_state_reply).setVisibility(View.GONE);
        helper.getView(R.id.text_view_reservation_information).setVisibility(View.GONE);
        helper.getView(R.id.layout_state).setVisibility(View.GONE);
        helper.getView(R.id.layout_select).setVisibility(View.GONE);
        helper.getView(R.id.text_view_video_interview).setVisibility(View.GONE);
        helper.getView(R.id.text_view_cancel_interview).setVisibility(View.GONE);

        TextView textViewName = helper.getView(R.id.text_view_name);
        TextView textViewInfo = helper.getView(R.id.text_view_info);

        // INVISIBLE rather than GONE, so the name keeps its space when empty and the row layout
        // does not shift.
        if (TextUtils.isEmpty(entity.getName())) {
            textViewName.setVisibility(View.INVISIBLE);
        } else {
            textViewName.setVisibility(View.VISIBLE);
            textViewName.setText(entity.getName());
        }

        //性别 | 年龄 | 学历 | 工作年限 | 期望薪资
        String text = entity.getSex();

        // The age is skipped when it equals the "--岁" placeholder, and the education level when it
        // equals "--", so unknown values do not appear in the info line.
        String age = entity.getAge();

        if (!"--岁".equals(age)) {
            text = getText(text, age);
        }

        String highest_edu_level = entity.getHighest_edu_level();
        if (!"--".equals(highest_edu_level)) {
            text = getText(text, highest_edu_level);
        }

        String work_age = entity.getWork_age();

        // An empty or "0" work age becomes "无工作经验". Traced: sex "男", age "28岁", education "本科",
        // work_age "3", salary "8k" gives "男 | 28岁 | 本科 | 工作3年 | 8k".
        if (!TextUtils.isEmpty(work_age) && !"0".equals(work_age)) {
            text = getText(text, "工作" + work_age + "年");
        } else {
            text = getText(text, "无工作经验");
        }

        // The expected salary is appended last, and getText drops it when empty.
        text = getText(text, entity.getExpect_salary());

        textViewInfo.setText(text);

        helper.getView(R.id.layout_processed).setVisibility(View.GONE);

        // These are defaults: the collection, pick-up and invitation branches overwrite this text,
        // and the delivered and pending branches replace the "投递了" prefix.
        helper.setText(R.id.text_view_job_name, entity.getJob_name())
                .setText(R.id.text_view_job_, "投递了");

        // is_new "1" shows the corner flag for unread resumes. startResumePreviewActivity sets it
        // to "0", so the flag disappears on the next bind.
        if ("1".equals(entity.getIs_new())) {
            helper.getView(R.id.corner_flag_view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.corner_flag_view).setVisibility(View.INVISIBLE);
        }

        TextView textViewResumeStatus = helper.getView(R.id.text_view_resume_status);
        // resume_state "1" shows the resume-status label and greys the candidate name; other
        // values restore the darker color, which recycled rows need.
        if ("1".equals(entity.getResume_state())) {
            textViewResumeStatus.setVisibility(View.VISIBLE);
            textViewName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else {
            textViewResumeStatus.setVisibility(View.GONE);
            textViewName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

        // The default item click opens the resume detail. Some branches replace it, for example
        // for statuses "2" and "5", status "7" or invitation rows.
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startResumePreviewActivity(entity);
            }
        });

        // The processing block opens the detail too, unless the invitation branch replaces this
        // listener for state "3".
        helper.getView(R.id.layout_processed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startResumePreviewActivity(entity);
            }
        });
    }

    /**
     * The second argument is a label chosen by row type and state, such as "删除待处理" or
     * "CancelCollection"; url is MANAGE_DEL, EXTRACT_DEL or empty for un-collecting.
     */
    public abstract void onDelete(ResumeRelevantMultiItemEntity entity, String MobStats, String url);

    /**
     * 撤回信息
     */
    public abstract void onRetractItem(String msg);

    /**
     * 发起视频通话
     */
    public abstract void onImCall(ResumeRelevantMultiItemEntity entity);

    /**
     * 选择
     */
    public abstract void onSelect();

    /**
     * 不合适
     */
    public abstract void onUnseemliness(ResumeRelevantMultiItemEntity entity);

    /**
     * 取消面试邀请
     */
    public abstract void onCancelInvitation(ResumeRelevantMultiItemEntity entity);

    /**
     * 跳转到简历详情界面
     */
    private void startResumePreviewActivity(ResumeRelevantMultiItemEntity entity) {
        // Builds a one-entry list holding the resume id as text and the urid. Only the five listed
        // row types also attach the entity itself; collection and pick-up rows pass just the ids.
        List<ResumeDetailParamsEntity> list = new ArrayList<>();
        ResumeDetailParamsEntity iD = new ResumeDetailParamsEntity(entity.getRid() + "");
        iD.setuRid(entity.getUrid());

        if (entity.getItemType() == ResumeMultiItemEnum.TYPE_ITEM_PENDING_DISPOSAL.getItemType() ||
                entity.getItemType() == ResumeMultiItemEnum.TYPE_ITEM_PROCESSED.getItemType() ||
                entity.getItemType() == ResumeMultiItemEnum.TYPE_REFUSE_RESUMES.getItemType() ||
                entity.getItemType() == ResumeMultiItemEnum.TYPE_ITEM_RESUME_DELIVERED.getItemType() ||
                entity.getItemType() == ResumeMultiItemEnum.TYPE_ITEM_INVITATION.getItemType()) {
            iD.setResumeRelevantMultiItemEntity(entity);
        }
        list.add(iD);
        // Wraps the one-entry list and starts the detail screen for a result on the hosting
        // activity.
        ResumeDetailListSerializable resumeDetailListSerializable = new ResumeDetailListSerializable(list, 0, null, 0, false);
        ResumeDetailActivity.startForResult(mContext, resumeDetailListSerializable);

        // Marks the resume read locally only, after the detail screen has been launched.
        entity.setIs_new("0");//简历已读

        // Rebinds every row rather than just this one; the rebind runs updateView, which hides the
        // corner flag now that is_new is "0".
        notifyDataSetChanged();
    }
}
