// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): only the members this project calls.
package com.facebook.share.model;

import android.os.Bundle;

/**
 * The fields of a content, as ShareDialog hands them to the share screen.
 */
public abstract class ShareContent {

    final Bundle mFields = new Bundle();

    public Bundle getFields() {
        return mFields;
    }

    /**
     * B is the builder's own type, so that its calls chain.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<C extends ShareContent, B extends Builder<C, B>> {
        final C mContent;

        Builder(C content) {
            mContent = content;
        }

        public B setContentTitle(String title) {
            mContent.mFields.putString("title", title);
            return (B) this;
        }

        public B setContentDescription(String description) {
            mContent.mFields.putString("description", description);
            return (B) this;
        }

        public C build() {
            return mContent;
        }
    }
}
