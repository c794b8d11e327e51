// Stand-in for the JPush SDK (cn.jpush.android.api.JPushMessage): the result of an alias or tag
// operation.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

public class JPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public int sequence;
    public String alias;
    public Set<String> tags;
    public int errorCode;

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", alias=" + alias + ", tags=" + tags
                + ", errorCode=" + errorCode + "}";
    }
}
