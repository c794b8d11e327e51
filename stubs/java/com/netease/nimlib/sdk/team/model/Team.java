// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.team.model.Team (this app has no
// team sessions; the type is named by the recent-contact row).
package com.netease.nimlib.sdk.team.model;

public interface Team {
    String getId();

    String getIcon();
}
