// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): only the members this project calls.
package com.facebook.share.model;

public class ShareVideoContent extends ShareContent {

    public static class Builder extends ShareContent.Builder<ShareVideoContent, Builder> {
        public Builder() {
            super(new ShareVideoContent());
        }

        public Builder setVideo(ShareVideo video) {
            mContent.mFields.putParcelable("video", video.mLocalUrl);
            return this;
        }
    }
}
