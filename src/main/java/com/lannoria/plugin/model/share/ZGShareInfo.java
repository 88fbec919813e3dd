/*
 * Carries one share request from the game to a share plug-in, which reads it only through getters;
 * every field is fixed in the constructor. Share plug-ins hand the transaction back in their
 * result, which lets the caller pair each result with its request.
 */
package com.lannoria.plugin.model.share;

/**
 * What to share. way: 0 and 5 a link (url), 1 an image file (path), 3 a video file (path).
 */
public class ZGShareInfo {

    private final int mWay;
    private final String mUrl;
    private final String mTitle;
    private final String mDescription;
    private final String mPath;
    private final String mTransaction;

    public ZGShareInfo(int way, String url, String title, String description, String path, String transaction) {
        mWay = way;
        mUrl = url;
        mTitle = title;
        mDescription = description;
        mPath = path;
        mTransaction = transaction;
    }

    public int getWay() {
        return mWay;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescrption() {
        return mDescription;
    }

    public String getPath() {
        return mPath;
    }

    public String getTransaction() {
        return mTransaction;
    }
}
