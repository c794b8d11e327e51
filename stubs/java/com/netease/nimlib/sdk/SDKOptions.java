// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.SDKOptions. The in-process stand-in
// needs no option; the type exists so NIMClient.init keeps its signature.
package com.netease.nimlib.sdk;

public class SDKOptions {
}
