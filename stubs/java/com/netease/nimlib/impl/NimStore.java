// Stand-in for the NetEase IM SDK and its IM cloud: one in-memory store for the whole process that does the
// services' work (login, message exchange between accounts, recent sessions with unread counts, friends,
// user profiles, full-text search, online events) and tells the registered observers.
// Observers and callbacks run at once on the calling thread.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserve;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import com.fenteno.enterprise.util.UrlConstants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class NimStore implements AuthService, MsgService, MsgServiceObserve, FriendService, UserService,
        LuceneService, EventSubscribeServiceObserve {

    /** Error codes of the stand-in: 302 bad login info, 1000 not logged in. */
    public static final int CODE_BAD_LOGIN = 302;
    public static final int CODE_NOT_LOGGED_IN = 1000;

    private static final NimStore INSTANCE = new NimStore();

    public static NimStore get() {
        return INSTANCE;
    }

    /** What the cloud keeps for one account. */
    private static class Box {
        final Map<String, List<MessageImpl>> sessions = new LinkedHashMap<>();
        final Map<String, Recent> recents = new LinkedHashMap<>();
        final Set<String> stickTop = new HashSet<>();
        final Map<String, FriendImpl> friends = new LinkedHashMap<>();
    }

    private final Map<String, Box> boxes = new HashMap<>();
    private Map<String, UserImpl> users;
    private String account;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private MsgAttachmentParser parser;

    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<Event>>> eventObservers = new CopyOnWriteArrayList<>();

    private NimStore() {
    }

    public synchronized String currentAccount() {
        return account;
    }

    private Box box(String owner) {
        Box box = boxes.get(owner);
        if (box == null) {
            box = new Box();
            boxes.put(owner, box);
        }
        return box;
    }

    private static <T> void register(List<T> list, T observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private static <T> void tell(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : observers) {
            observer.onEvent(event);
        }
    }

    // ---------------------------------------------------------------- auth

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return Done.failed(CODE_BAD_LOGIN);
        }
        synchronized (this) {
            account = info.getAccount();
            chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
        }
        return Done.of(info);
    }

    @Override
    public synchronized void logout() {
        account = null;
        chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    }

    // ---------------------------------------------------------------- messages

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        MessageImpl msg = (MessageImpl) message;
        Recent recent;
        synchronized (this) {
            if (account == null) {
                msg.status = MsgStatusEnum.fail;
                recent = null;
            } else {
                msg.fromAccount = account;
                msg.direct = MsgDirectionEnum.Out;
                // The status goes straight to success, and the status observers hear about this
                // message only once. In the SDK a message starts as sending and the status
                // observers hear again later with success or fail.
                msg.status = MsgStatusEnum.success;
                msg.time = System.currentTimeMillis();
                List<MessageImpl> list = session(box(account), msg.sessionId);
                if (!resend || !list.contains(msg)) {
                    list.add(msg);
                }
                recent = updateRecent(box(account), msg, false);
                // the cloud delivers a copy to the peer's box
                deliverCopy(msg, msg.sessionId, account);
            }
        }
        tell(statusObservers, (IMMessage) msg);
        if (recent == null) {
            return Done.failed(CODE_NOT_LOGGED_IN);
        }
        tell(recentObservers, Collections.<RecentContact>singletonList(recent));
        return Done.of(null);
    }

    /**
     * Delivers a message written by fromAccount to the logged-in account, as the IM cloud does: stored in both
     * boxes, the recent session and its unread count updated, observers told. The message's session id is
     * replaced by fromAccount.
     */
    public void receive(String fromAccount, IMMessage message) {
        MessageImpl msg = (MessageImpl) message;
        MessageImpl mine;
        Recent recent;
        synchronized (this) {
            if (account == null) {
                throw new IllegalStateException("no IM account is logged in");
            }
            msg.fromAccount = fromAccount;
            msg.sessionId = account;
            msg.direct = MsgDirectionEnum.Out;
            msg.status = MsgStatusEnum.success;
            msg.time = System.currentTimeMillis();
            session(box(fromAccount), account).add(msg);
            updateRecent(box(fromAccount), msg, false);
            mine = deliverCopy(msg, account, fromAccount);
            recent = box(account).recents.get(fromAccount);
        }
        tell(receiveObservers, Collections.<IMMessage>singletonList(mine));
        tell(recentObservers, Collections.<RecentContact>singletonList(recent));
        tell(eventObservers, Collections.singletonList(new Event(1, 1, fromAccount, System.currentTimeMillis())));
    }

    /** Puts the receiver's copy of msg (sent by sender) into receiver's box. */
    private MessageImpl deliverCopy(MessageImpl msg, String receiver, String sender) {
        MsgAttachment attachment = msg.attachment;
        if (parser != null && msg.msgType == MsgTypeEnum.custom && attachment != null) {
            // custom attachments travel as JSON and are parsed again on the other side
            MsgAttachment parsed = parser.parse(attachment.toJson(true));
            attachment = parsed != null ? parsed : attachment;
        }
        MessageImpl copy = msg.copyFor(sender, MsgDirectionEnum.In, attachment);
        Box box = box(receiver);
        session(box, sender).add(copy);
        // MSG_CHATTING_ACCOUNT_ALL, which in the SDK covers every session, gets no special case
        // here. It is compared as if it were an account name, so messages from other sessions are
        // still counted unread.
        boolean chatting = receiver.equals(account) && sender.equals(chattingAccount);
        if (chatting) {
            copy.status = MsgStatusEnum.read;
        }
        boolean countUnread = !chatting && (copy.config == null || copy.config.enableUnreadCount);
        updateRecent(box, copy, countUnread);
        return copy;
    }

    private static List<MessageImpl> session(Box box, String sessionId) {
        List<MessageImpl> list = box.sessions.get(sessionId);
        if (list == null) {
            list = new ArrayList<>();
            box.sessions.put(sessionId, list);
        }
        return list;
    }

    private Recent updateRecent(Box box, MessageImpl msg, boolean countUnread) {
        Recent recent = box.recents.get(msg.sessionId);
        if (recent == null) {
            recent = new Recent(msg.sessionId, msg.sessionType);
            box.recents.put(msg.sessionId, recent);
        }
        recent.message = msg;
        UserImpl from = users().get(msg.fromAccount);
        recent.fromNick = from != null ? from.name : null;
        if (countUnread) {
            recent.unreadCount++;
        }
        return recent;
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        MessageImpl msg = (MessageImpl) message;
        Recent recent;
        synchronized (this) {
            if (account == null) {
                return Done.failed(CODE_NOT_LOGGED_IN);
            }
            session(box(account), msg.sessionId).add(msg);
            boolean countUnread = msg.direct == MsgDirectionEnum.In && (msg.config == null || msg.config.enableUnreadCount);
            recent = updateRecent(box(account), msg, countUnread);
        }
        if (notify) {
            tell(receiveObservers, Collections.<IMMessage>singletonList(msg));
            tell(recentObservers, Collections.<RecentContact>singletonList(recent));
        }
        return Done.of(null);
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        MessageImpl stored = find(message.getUuid(), message.getSessionId());
        if (stored != null && stored != message) {
            stored.status = message.getStatus();
        }
    }

    private synchronized MessageImpl find(String uuid, String sessionId) {
        if (account == null) {
            return null;
        }
        for (MessageImpl m : session(box(account), sessionId)) {
            if (m.uuid.equals(uuid)) {
                return m;
            }
        }
        return null;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        if (currentAccount() == null) {
            return Done.failed(CODE_NOT_LOGGED_IN);
        }
        return Done.of(queryRecentContactsBlock());
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>();
        if (account == null) {
            return list;
        }
        list.addAll(box(account).recents.values());
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        if (account != null && recent != null) {
            box(account).recents.remove(recent.getContactId());
        }
    }

    @Override
    public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        Recent recent;
        synchronized (this) {
            if (account == null) {
                return;
            }
            for (MessageImpl m : session(box(account), sessionId)) {
                if (m.direct == MsgDirectionEnum.In && m.status == MsgStatusEnum.unread) {
                    m.status = MsgStatusEnum.read;
                }
            }
            // the peer's copies of those messages now count as read by this side
            for (MessageImpl m : session(box(sessionId), account)) {
                if (m.direct == MsgDirectionEnum.Out) {
                    // In the SDK a message is marked as read by the other side only when the peer
                    // sends a read receipt through sendMessageReceipt. Here, clearing unread on
                    // one side is enough to mark it.
                    m.remoteRead = true;
                }
            }
            recent = box(account).recents.get(sessionId);
            if (recent == null || recent.unreadCount == 0) {
                return;
            }
            recent.unreadCount = 0;
        }
        tell(recentObservers, Collections.<RecentContact>singletonList(recent));
    }

    @Override
    public void setChattingAccount(String sessionId, SessionTypeEnum sessionType) {
        synchronized (this) {
            chattingAccount = sessionId == null ? MSG_CHATTING_ACCOUNT_NONE : sessionId;
        }
        if (!isEmpty(sessionId)) {
            clearUnreadCount(sessionId, sessionType);
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        if (account != null) {
            for (Recent recent : box(account).recents.values()) {
                total += recent.unreadCount;
            }
        }
        return total;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> result = new ArrayList<>();
        synchronized (this) {
            if (account == null) {
                return Done.failed(CODE_NOT_LOGGED_IN);
            }
            long time = anchor.getTime();
            List<MessageImpl> all = session(box(account), anchor.getSessionId());
            if (direction == QueryDirectionEnum.QUERY_OLD) {
                for (MessageImpl m : all) {
                    if ((time == 0 || m.time < time) && !m.uuid.equals(anchor.getUuid())) {
                        result.add(m);
                    }
                }
                if (result.size() > limit) {
                    result = new ArrayList<>(result.subList(result.size() - limit, result.size()));
                }
            } else {
                for (MessageImpl m : all) {
                    if (m.time > time && result.size() < limit) {
                        result.add(m);
                    }
                }
            }
        }
        if (!asc) {
            Collections.reverse(result);
        }
        return Done.of(result);
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        if (account == null) {
            return result;
        }
        for (List<MessageImpl> list : box(account).sessions.values()) {
            for (MessageImpl m : list) {
                if (uuids.contains(m.uuid)) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
        return account != null && box(account).stickTop.contains(sessionId);
    }

    @Override
    public synchronized InvocationFuture<Void> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        if (account == null) {
            return Done.failed(CODE_NOT_LOGGED_IN);
        }
        box(account).stickTop.add(sessionId);
        return Done.of(null);
    }

    @Override
    public synchronized InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        if (account == null) {
            return Done.failed(CODE_NOT_LOGGED_IN);
        }
        box(account).stickTop.remove(sessionId);
        return Done.of(null);
    }

    // ---------------------------------------------------------------- observers

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        register(notificationObservers, observer, register);
    }

    @Override
    public void observeEventChanged(Observer<List<Event>> observer, boolean register) {
        register(eventObservers, observer, register);
    }

    // ---------------------------------------------------------------- friends

    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        synchronized (this) {
            if (account == null) {
                return Done.failed(CODE_NOT_LOGGED_IN);
            }
            // The VerifyType in AddFriendData is ignored, so each request becomes a two-way
            // friendship at once. In the SDK, a verify request waits for the other account to
            // accept.
            friend(account, data.getAccount());
            friend(data.getAccount(), account);
        }
        return Done.of(null);
    }

    private FriendImpl friend(String owner, String account) {
        Map<String, FriendImpl> friends = box(owner).friends;
        FriendImpl friend = friends.get(account);
        if (friend == null) {
            friend = new FriendImpl(account);
            friends.put(account, friend);
        }
        return friend;
    }

    /** The server side sets the extension of a friend relation of the logged-in account (adding it if new). */
    public synchronized void setFriendExtension(String friendAccount, Map<String, Object> extension) {
        if (account == null) {
            throw new IllegalStateException("no IM account is logged in");
        }
        friend(account, friendAccount).extension = extension;
    }

    @Override
    public synchronized boolean isMyFriend(String friendAccount) {
        return account != null && box(account).friends.containsKey(friendAccount);
    }

    @Override
    public synchronized Friend getFriendByAccount(String friendAccount) {
        return account == null ? null : box(account).friends.get(friendAccount);
    }

    @Override
    public synchronized List<String> getFriendAccounts() {
        return account == null ? new ArrayList<String>() : new ArrayList<>(box(account).friends.keySet());
    }

    // ---------------------------------------------------------------- users

    /**
     * The profiles the cloud keeps. It starts with the job seekers' own, as their app registered them: read once
     * from the API stand-in's data file (/api-data.json on the class path, "seekers": accid, name, avatar, mobile),
     * "{host}" in an avatar being the server the app is pointed at.
     */
    private Map<String, UserImpl> users() {
        if (users == null) {
            users = new HashMap<>();
            InputStream in = NimStore.class.getResourceAsStream("/api-data.json");
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    for (JsonElement e : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("seekers")) {
                        JsonObject seeker = e.getAsJsonObject();
                        String accid = seeker.get("accid").getAsString();
                        users.put(accid, new UserImpl(accid, seeker.get("name").getAsString(),
                                seeker.get("avatar").getAsString().replace("{host}", UrlConstants.getDomainPrefix()),
                                seeker.get("mobile").getAsString()));
                    }
                } catch (IOException ex) {
                    throw new IllegalStateException("cannot read the seekers' profiles", ex);
                }
            }
        }
        return users;
    }

    /** A client (the app or the peer's app) updates its own profile. */
    public synchronized void saveUserInfo(String userAccount, String name, String avatar, String mobile) {
        users().put(userAccount, new UserImpl(userAccount, name, avatar, mobile));
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String userAccount) {
        return users().get(userAccount);
    }

    @Override
    public synchronized List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String a : accounts) {
            if (users().containsKey(a)) {
                result.add(users().get(a));
            }
        }
        return result;
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return Done.of(getUserInfoList(accounts));
    }

    // ---------------------------------------------------------------- search

    @Override
    public synchronized List<MsgIndexRecord> searchAllSessionBlock(String query, int limit) {
        List<MsgIndexRecord> result = new ArrayList<>();
        if (account == null || isEmpty(query)) {
            return result;
        }
        for (List<MessageImpl> list : box(account).sessions.values()) {
            List<MessageImpl> hits = hits(list, query);
            if (!hits.isEmpty()) {
                result.add(new MsgIndexRecord(query, hits.get(hits.size() - 1), hits.size()));
            }
        }
        sortNewestFirst(result);
        return limit > 0 && result.size() > limit ? new ArrayList<>(result.subList(0, limit)) : result;
    }

    @Override
    public synchronized List<MsgIndexRecord> searchSessionBlock(String query, SessionTypeEnum sessionType, String sessionId) {
        List<MsgIndexRecord> result = new ArrayList<>();
        if (account == null || isEmpty(query)) {
            return result;
        }
        for (MessageImpl m : hits(session(box(account), sessionId), query)) {
            result.add(new MsgIndexRecord(query, m, 1));
        }
        sortNewestFirst(result);
        return result;
    }

    private static List<MessageImpl> hits(List<MessageImpl> list, String query) {
        List<MessageImpl> hits = new ArrayList<>();
        String q = query.toLowerCase();
        for (MessageImpl m : list) {
            if (m.msgType == MsgTypeEnum.text && m.content != null && m.content.toLowerCase().contains(q)) {
                hits.add(m);
            }
        }
        return hits;
    }

    private static void sortNewestFirst(List<MsgIndexRecord> list) {
        Collections.sort(list, new Comparator<MsgIndexRecord>() {
            @Override
            public int compare(MsgIndexRecord a, MsgIndexRecord b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    // ---------------------------------------------------------------- model objects

    private static class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        MessageImpl message;
        String fromNick;
        int unreadCount;
        Map<String, Object> extension;
        long tag;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return message.fromAccount;
        }

        @Override
        public String getFromNick() {
            return fromNick;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return message.msgType;
        }

        @Override
        public String getContent() {
            return message.content == null ? "" : message.content;
        }

        @Override
        public long getTime() {
            return message.time;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getRecentMessageId() {
            return message.uuid;
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return message.status;
        }

        @Override
        public void setMsgStatus(MsgStatusEnum status) {
            message.status = status;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public MsgAttachment getAttachment() {
            return message.attachment;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }

        @Override
        public void setExtension(Map<String, Object> extension) {
            this.extension = extension;
        }

        @Override
        public long getTag() {
            return tag;
        }

        @Override
        public void setTag(long tag) {
            this.tag = tag;
        }
    }

    private static class FriendImpl implements Friend {
        final String account;
        Map<String, Object> extension;

        FriendImpl(String account) {
            this.account = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }
    }

    private static class UserImpl implements NimUserInfo {
        final String account;
        final String name;
        final String avatar;
        final String mobile;

        UserImpl(String account, String name, String avatar, String mobile) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
            this.mobile = mobile;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getMobile() {
            return mobile;
        }
    }

    /** A future whose outcome is known at once; the callback runs when it is set. */
    private static class Done<T> implements AbortableFuture<T> {
        final T result;
        final int code;

        private Done(T result, int code) {
            this.result = result;
            this.code = code;
        }

        static <T> Done<T> of(T result) {
            return new Done<>(result, 200);
        }

        static <T> Done<T> failed(int code) {
            return new Done<>(null, code);
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            if (code == 200) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        }

        @Override
        public boolean abort() {
            // Every outcome here is already known when the future is returned, so nothing can be
            // aborted and false is a fixed answer. In the SDK, abort can cancel a transfer that is
            // still running.
            return false;
        }
    }
}
