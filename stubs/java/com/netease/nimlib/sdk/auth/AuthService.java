// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.auth.AuthService.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Logs the account in; fails with code 302 for an empty account or token. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
