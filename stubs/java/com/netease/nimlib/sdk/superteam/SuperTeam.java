// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.superteam.SuperTeam (no super-team
// sessions in this app; the type is named by the recent-contact row).
package com.netease.nimlib.sdk.superteam;

public interface SuperTeam {
    String getId();

    String getIcon();
}
