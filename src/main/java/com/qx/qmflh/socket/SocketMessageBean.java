/*
 * Serializable holder for a pushed message. An outer object wraps one nested message whose four
 * strings (category, action, content, link) are read and written through plain getters and
 * setters. Nothing is checked, so any field may be null.
 */
package com.qx.qmflh.socket;

import java.io.Serializable;

/**
 * A message pushed over the socket, e.g.
 * {"message":{"category":"dialog","action":"rights_fund_expire","content":"...","link":"..."}}.
 */
public class SocketMessageBean implements Serializable {

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    /**
     * Static so it can be built without an outer instance. It must stay Serializable because the
     * outer class serializes it as its field.
     */
    public static class MessageBean implements Serializable {
        /** dialog, invoke, top or system */
        private String category;
        /**
         * Set only through its setter with no check. It may be null or empty, like content and
         * link.
         */
        private String action;
        private String content;
        private String link;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
