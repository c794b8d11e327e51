// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.event.EventSubscribeServiceObserve.
// The stand-in publishes an online event for an account whenever that account sends a message.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.List;

public interface EventSubscribeServiceObserve {
    void observeEventChanged(Observer<List<Event>> observer, boolean register);
}
