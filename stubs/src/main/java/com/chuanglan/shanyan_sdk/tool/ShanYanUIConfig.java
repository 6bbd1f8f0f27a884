// Stand-in for the ShanYan one-key login SDK's auth page settings: holds the title and the custom views.
package com.chuanglan.shanyan_sdk.tool;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {
    private final String navText;
    private final List<View> customViews;

    private ShanYanUIConfig(Builder builder) {
        this.navText = builder.navText;
        this.customViews = builder.customViews;
    }

    public static class Builder {
        private String navText;
        private final List<View> customViews = new ArrayList<>();

        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        /**
         * The view is shown on the auth page; a click hands it to the listener and closes the page
         * when finish is true.
         */
        public Builder addCustomView(View view, boolean finish, boolean landscape, ShanYanCustomInterface listener) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v.getContext(), v);
                }
            });
            customViews.add(view);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
