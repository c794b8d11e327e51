/*
 * Runs one chat screen. onViewCreated reads the arguments, builds the MessageListPanelEx that
 * loads and tracks messages, then wires the input panel. Text goes from the send button through
 * sendMessage to the SDK and is pushed into the panel at once, with failures going to
 * IMSendFailHandle. Each '+' action is bound to this fragment with its index, and activity results
 * forwarded by the hosting activity are routed back to it by request code. onResume and onPause
 * mark and unmark this chat as the one being viewed, and onDestroy unregisters the panel's
 * observers.
 */
package com.fenteno.enterprise.im.uikit.business.session.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.entity.CommonWordsEntity;
import com.fenteno.enterprise.im.custom.CommonWordsListener;
import com.fenteno.enterprise.im.custom.CommonWordsView;
import com.fenteno.enterprise.im.uikit.api.model.session.SessionCustomization;
import com.fenteno.enterprise.im.uikit.business.session.actions.BaseAction;
import com.fenteno.enterprise.im.uikit.business.session.module.list.MessageListPanelEx;
import com.fenteno.enterprise.im.uikit.custom.IMSendFailHandle;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面：消息列表 + 输入框（发送、常用语、“+”操作面板）。
 * 参数：account（对方账号）、type（会话类型）、customization、anchor（定位的消息）。
 */
public class MessageFragment extends Fragment {

    /**
     * Set by whoever creates the fragment; BaseMessageActivity uses it as the view to place the
     * fragment in.
     */
    private int containerId;
    private String sessionId;
    private SessionTypeEnum sessionType;
    /**
     * Empty by default, so without a customization the '+' button is hidden and no results are
     * routed.
     */
    private List<BaseAction> actions = new ArrayList<>();
    private MessageListPanelEx messageListPanel;
    private EditText editTextMessage;
    private View actionsLayout;
    private CommonWordsView commonWordsView;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    public String getAccount() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_message_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Requires an arguments bundle; with none, getArguments() returns null and this line
        // throws.
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        SessionCustomization customization = (SessionCustomization) arguments.getSerializable("customization");
        if (customization != null) {
            // The customization's list is shared, not copied, and must be in place before
            // initInputPanel reads it.
            actions = customization.actions;
        }
        IMMessage anchor = (IMMessage) arguments.getSerializable("anchor");
        // Building the panel registers its SDK observers and starts loading local history right
        // away.
        messageListPanel = new MessageListPanelEx(this, (RecyclerView) view.findViewById(R.id.nim_message_list), sessionId, sessionType, anchor);
        initInputPanel(view);
    }

    private void initInputPanel(View view) {
        editTextMessage = view.findViewById(R.id.nim_edit_text_message);
        actionsLayout = view.findViewById(R.id.nim_layout_actions);
        commonWordsView = view.findViewById(R.id.nim_common_words_view);
        view.findViewById(R.id.nim_button_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editTextMessage.getText().toString();
                // Whitespace-only input is ignored, but non-blank text is sent untrimmed: '  hi '
                // goes out with its spaces.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text), false);
                // The box is cleared as soon as sending starts; a later failure is reported
                // through the callback, not by restoring the text.
                editTextMessage.setText("");
            }
        });
        view.findViewById(R.id.nim_button_common_words).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle hides the other panel first, so common words and actions are not
                // shown together.
                actionsLayout.setVisibility(View.GONE);
                commonWordsView.setVisibility(commonWordsView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        commonWordsView.setCommonWordsListener(new CommonWordsListener() {
            @Override
            public void onItemClick(CommonWordsEntity entity) {
                // A chosen phrase replaces the box's text, and the cursor moves to its end.
                editTextMessage.setText(entity.getWords());
                editTextMessage.setSelection(editTextMessage.getText().length());
                commonWordsView.setVisibility(View.GONE);
            }
        });
        View moreButton = view.findViewById(R.id.nim_button_more);
        moreButton.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonWordsView.setVisibility(View.GONE);
                actionsLayout.setVisibility(actionsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        LinearLayout actionsContainer = (LinearLayout) actionsLayout;
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            // The loop index becomes the action's slot in request codes; the action at index 1
            // gets codes 512 to 767.
            action.setFragment(this, i);
            // Inflated against the container for its layout params, but attached explicitly by
            // addView below.
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.nim_message_action_item, actionsContainer, false);
            item.setText(action.getTitleId());
            // The icon is drawn above the title.
            item.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionsLayout.setVisibility(View.GONE);
                    action.onClick();
                }
            });
            actionsContainer.addView(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // messages of this chat arrive read while it is open
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume so this chat stops being the one marked as viewed.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, sessionType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageListPanel != null) {
            // Null only if onViewCreated never ran; unregistering keeps the SDK from calling into
            // the panel after destruction.
            messageListPanel.registerObservers(false);
        }
    }

    /** 发送（或重发）消息；失败码交给 IMSendFailHandle */
    public void sendMessage(final IMMessage message, boolean resend) {
        // Only failures are handled here; status changes reach the list through the panel's status
        // observer.
        NIMClient.getService(MsgService.class).sendMessage(message, resend).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                // Skipped once the fragment is detached, since the handler needs a context.
                if (getContext() != null) {
                    new IMSendFailHandle().handle(getContext(), messageListPanel, code, message);
                }
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // Runs right after the send is issued, without waiting; on resend the panel finds the same
        // uuid and only scrolls.
        messageListPanel.onMsgSend(message);
    }

    /** 由界面转来：把“+”操作发起的结果交给该操作 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reverses makeRequestCode: 773 gives index 2 and low code 5; plain codes below 256 give
        // index -1 and are ignored.
        int index = (requestCode >> 8) - 1;
        // Canceled or failed results never reach the action.
        if (resultCode != Activity.RESULT_OK || index < 0 || index >= actions.size()) {
            return;
        }
        actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }
}
