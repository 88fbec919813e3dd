// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): only the members this project calls.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent extends ShareContent {

    public static class Builder extends ShareContent.Builder<ShareLinkContent, Builder> {
        public Builder() {
            super(new ShareLinkContent());
        }

        public Builder setContentUrl(Uri url) {
            mContent.mFields.putParcelable("url", url);
            return this;
        }
    }
}
