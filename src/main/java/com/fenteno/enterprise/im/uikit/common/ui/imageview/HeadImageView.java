/*
 * Circular image view that shows an avatar for a user, a team or a super team. Each public loader
 * reduces its argument to a URL, null when the user or team is missing, and load shows the default
 * avatar for an empty URL or asks Glide to load the URL with that avatar as placeholder and error
 * image.
 */
package com.fenteno.enterprise.im.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.im.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 圆形头像：按 IM 账号的用户资料加载，没有头像时显示默认头像
 */
public class HeadImageView extends CircleImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBuddyAvatar(String account) {
        // The provider's lookup can return null for an account, which shows the default avatar.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        load(userInfo != null ? userInfo.getAvatar() : null);
    }

    public void loadTeamIconByTeam(Team team) {
        load(team != null ? team.getIcon() : null);
    }

    public void loadSuperTeamIconByTeam(SuperTeam team) {
        load(team != null ? team.getIcon() : null);
    }

    private void load(String url) {
        // Clearing first cancels any Glide request still pending for this view, so an earlier,
        // slower load cannot replace the default avatar after it is set.
        if (TextUtils.isEmpty(url)) {
            Glide.with(getContext()).clear(this);
            setImageResource(R.drawable.avatar);
        } else {
            // The default avatar shows while loading and stays if the load fails.
            Glide.with(getContext()).load(url).placeholder(R.drawable.avatar).error(R.drawable.avatar).into(this);
        }
    }
}
