package com.fenteno.enterprise.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 启动 jpush
 */
public class PushService extends JCommonService {
}
