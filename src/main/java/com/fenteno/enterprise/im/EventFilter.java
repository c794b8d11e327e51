/*
 * Drops stale events. One shared instance remembers the latest publish time it has passed on for
 * each event type and publisher account, and filterOlderEvent keeps only events that are not older
 * than that time. Entries are added for each new key and are never removed here.
 */
package com.fenteno.enterprise.im;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventFilter {

    private Map<KeyModel, Long> timeFilter = new HashMap<>();

    private static class KeyModel {
        private int eventType;
        private String id = "";

        public KeyModel(int eventType, String systemType) {
            this.eventType = eventType;
            this.id = systemType;
        }

        @Override
        public int hashCode() {
            if (id == null) {
                return eventType;
            } else {
                int result = 32;
                // For event type 1 and an id that hashes to 5, the result is 1 + 5 * 32 = 161. A
                // null id hashes to the type alone, which is consistent with equals treating two
                // null ids as equal.
                return eventType + id.hashCode() * result;
            }
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj != null && obj instanceof KeyModel) {
                KeyModel model = (KeyModel) obj;
                if (eventType == model.eventType) {
                    if (id == null) {
                        return model.id == null;
                    } else {
                        return id.equals(model.id);
                    }
                }
            }

            return false;
        }
    }

    public static EventFilter getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        private static EventFilter instance = new EventFilter();
    }

    private EventFilter() {
    }

    public List<Event> filterOlderEvent(List<Event> events) {
        // Null or empty input returns null rather than an empty list.
        if (events == null || events.isEmpty()) {
            return null;
        }

        List<Event> ret = new ArrayList<>();
        for (Event e : events) {
            KeyModel keyModel = new KeyModel(e.getEventType(), e.getPublisherAccount());
            long time = e.getPublishTime();
            // Only events strictly older than the stored time are skipped, and an event with an
            // equal time is kept. Within one batch, later events are compared against the times
            // stored by earlier ones.
            if (timeFilter.containsKey(keyModel) && time < timeFilter.get(keyModel)) {
                continue;
            }

            timeFilter.put(keyModel, time);
            ret.add(e);
        }
        return ret;
    }
}
