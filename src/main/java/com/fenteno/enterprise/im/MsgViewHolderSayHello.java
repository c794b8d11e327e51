/*
 * Shows a say-hello message whose bubble text is the IMSayHelloAttachment's msg, and for the
 * user's own messages also fills a greeting panel with the attachment's content.
 */
package com.fenteno.enterprise.im;

import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.im.uikit.business.session.viewholder.MsgViewHolderText;
import com.fenteno.enterprise.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fenteno.enterprise.im.uikit.custom.IMSayHelloAttachment;
import com.fenteno.enterprise.util.AppUtil;

public class MsgViewHolderSayHello extends MsgViewHolderText {

    public MsgViewHolderSayHello(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        if (message.getAttachment() == null) {
            return "";
        }
        return (((IMSayHelloAttachment) message.getAttachment())).getMsg();
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        if (message.getAttachment() == null) {
            return;
        }
        IMSayHelloAttachment attachment = (IMSayHelloAttachment) message.getAttachment();
        // setShowSayHello gets true for the user's own messages and false otherwise, on every bind
        // that has an attachment. Appending "" turns a null content into the text "null".
        if (AppUtil.isMySentMessage(message)) {
            setShowSayHello(true);
            ((TextView) mLayoutSayHello.findViewById(R.id.text_view_say_hello)).setText(attachment.getContent() + "");
        } else {
            setShowSayHello(false);
        }
    }
}
