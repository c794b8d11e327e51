package com.fenteno.enterprise.base;

import com.fenteno.enterprise.BuildConfig;
import com.fenteno.enterprise.im.DemoOnlineStateContentProvider;
import com.fenteno.enterprise.im.MsgViewHolderInvitation;
import com.fenteno.enterprise.im.MsgViewHolderJobCard;
import com.fenteno.enterprise.im.MsgViewHolderPhoneRequest;
import com.fenteno.enterprise.im.MsgViewHolderResumeDelivery;
import com.fenteno.enterprise.im.MsgViewHolderSayHello;
import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.fenteno.enterprise.im.uikit.custom.CustomAttachParser;
import com.fenteno.enterprise.im.uikit.custom.IMCardDataAttachment;
import com.fenteno.enterprise.im.uikit.custom.IMInvitationAttachment;
import com.fenteno.enterprise.im.uikit.custom.IMResumeDeliveryAttachment;
import com.fenteno.enterprise.im.uikit.custom.IMSayHelloAttachment;
import com.fenteno.enterprise.im.uikit.custom.PhoneRequestAttachment;
import com.fenteno.enterprise.util.AppUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.umeng.commonsdk.UMConfigure;
import com.zalvarel.sdk.network.OKHttpUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * The app process: sets up networking, the stored login, IM, push and statistics before any
 * screen starts.
 */
public class Application extends android.app.Application {

    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    private static Application instance;

    /**
     * The running application; set first thing in onCreate.
     */
    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OKHttpUtils.initOkGo(BuildConfig.DEBUG, this);
        // Restores the token and user info, so a logged-in user stays logged in after a restart.
        AppUtil.initUserInfo(this);
        initIM();
        JPushInterface.init(this);
        UMConfigure.init(this, UMENG_APP_KEY, "prod", UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    private void initIM() {
        NIMClient.init(this, null, null);
        NimUIKit.init(this);
        // Custom chat cards: the parser turns their JSON into attachments, each drawn by its holder.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(IMCardDataAttachment.class, MsgViewHolderJobCard.class);
        NimUIKit.registerMsgItemViewHolder(IMResumeDeliveryAttachment.class, MsgViewHolderResumeDelivery.class);
        NimUIKit.registerMsgItemViewHolder(IMInvitationAttachment.class, MsgViewHolderInvitation.class);
        NimUIKit.registerMsgItemViewHolder(IMSayHelloAttachment.class, MsgViewHolderSayHello.class);
        NimUIKit.registerMsgItemViewHolder(PhoneRequestAttachment.class, MsgViewHolderPhoneRequest.class);
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
        // Logs the stored IM account back in, if there is one.
        AppUtil.reConnectIM(this);
    }
}
