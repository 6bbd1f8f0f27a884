/*
 * Holds one upload: a token and user id plus a list of tag events, each pairing an event name
 * (xwhat), the alias typed in the tag tool and a map of extra event properties.
 */
package com.obtaren.easdk.view.tag;

import com.obtaren.easdk.bean.HttpBaseBean;
import java.util.List;
import java.util.Map;

/**
 * Body of /push/sdk/pageview/upload: page aliases set with the tag tool.
 */
public class PageViewUploadBean extends HttpBaseBean {
    private String token;
    private String userId;
    /**
     * The setter keeps the caller's list itself, and the field stays null until it is set.
     */
    private List<TagEventBean> events;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<TagEventBean> getEvents() {
        return events;
    }

    public void setEvents(List<TagEventBean> events) {
        this.events = events;
    }

    public static class TagEventBean {
        private String xwhat;
        private String alias;
        /**
         * Extra properties keyed by name; the tag setting screen passes a map holding only the
         * page's class under "$url" to the tag manager.
         */
        private Map<String, Object> xcontext;

        public String getXwhat() {
            return xwhat;
        }

        public void setXwhat(String xwhat) {
            this.xwhat = xwhat;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public Map<String, Object> getXcontext() {
            return xcontext;
        }

        public void setXcontext(Map<String, Object> xcontext) {
            this.xcontext = xcontext;
        }
    }
}
