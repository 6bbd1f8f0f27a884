/*
 * Wraps an OkHttp Cookie so it can pass through Java serialization. writeObject streams the
 * cookie's fields one at a time, and readObject reads them back in the same order and rebuilds a
 * Cookie with Cookie.Builder. getCookies returns the rebuilt cookie when there is one, and
 * otherwise the cookie given to the constructor.
 */
package com.qx.cache.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {
    /**
     * 重写反序列化
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // The reads must follow writeObject's order: name, value, expiresAt, domain and path, then
        // the secure, httpOnly and hostOnly flags.
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name).value(value).expiresAt(expiresAt);
        // A host-only cookie is rebuilt with hostOnlyDomain, so it keeps matching only the exact
        // host and not its subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }

    /**
     * 重写序列化
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private transient final Cookie cookies;
    /**
     * Only readObject sets this field. On a deserialized instance the constructor does not run, so
     * the transient final cookies field keeps its default, and getCookies depends on this field
     * instead.
     */
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }
}
