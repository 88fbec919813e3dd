// Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here): only the members this project calls.
package com.facebook.share.model;

public class SharePhotoContent extends ShareContent {

    public static class Builder extends ShareContent.Builder<SharePhotoContent, Builder> {
        public Builder() {
            super(new SharePhotoContent());
        }

        public Builder addPhoto(SharePhoto photo) {
            mContent.mFields.putParcelable("photo", photo.mBitmap);
            return this;
        }
    }
}
