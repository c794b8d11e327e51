// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.msg.attachment.FileAttachment
// (a file message's payload: local path, md5, url, size, display name).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String md5;
    protected String url;
    protected long size;
    protected String displayName;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        try {
            if (!send) {
                data.put("path", path);
            }
            // This stub has no setter for md5 or url, so both stay null and JSONObject.put drops
            // their keys; the SDK fills them when it uploads the file.
            data.put("md5", md5);
            data.put("url", url);
            data.put("size", size);
            data.put("name", displayName);
        } catch (Exception ignored) {
        }
        return data.toString();
    }
}
