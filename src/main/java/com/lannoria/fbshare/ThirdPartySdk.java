/*
 * Shares a link, an image or a video through the Facebook ShareDialog, choosing the content type
 * from the share info's way. Each share call creates a new CallbackManager and ShareDialog, so the
 * dialog's outcome reaches shareResult only when the host passes the activity result to
 * onActivityResult afterwards. Apart from an unsupported way, which goes to the callback argument,
 * every outcome goes to shareResult with the share's transaction. That includes the validation
 * failures found before the dialog opens, with 1 for success, 2 for cancel and 0 for any failure.
 */
package com.lannoria.fbshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.lannoria.plugin.model.share.ZGShareInfo;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkShare;
import com.lannoria.zgsdk.ZGErrorCode;
import com.zengamelib.log.ZGLog;
import com.zengamelib.utils.AndroidUtils;

import java.io.File;

import org.json.JSONObject;

public class ThirdPartySdk extends ThirdSdkShare {

    /**
     * Replaced on every share call; onActivityResult always feeds the latest one.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    private static ThirdPartySdk sInstance;

    /**
     * Lazily created singleton, guarded by the class lock.
     */
    public synchronized static ThirdPartySdk getInstance() {
        if (sInstance == null) {
            sInstance = new ThirdPartySdk();
        }

        return sInstance;
    }

    @Override
    public void init(Context context, JSONObject jsonObject) {
        // Initializes the Facebook SDK with the given context; jsonObject is not read.
        FacebookSdk.sdkInitialize(context);
    }

    @Override
    public void share(final Context context, final ZGShareInfo shareInfo, final IPluginCallback callback) {
        callbackManager = CallbackManager.Factory.create();
        // The cast requires an Activity context.
        shareDialog = new ShareDialog((Activity) context);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                //应该在这个回调告知客户端 分享成功
                ZGLog.e("fbshare", "分享成功");
                // The transaction from the share info ties this result back to the request that
                // started it.
                shareResult(1, "分享成功", shareInfo.getTransaction());
            }

            @Override
            public void onCancel() {
                ZGLog.e("fbshare", "分享取消");
                shareResult(2, "分享取消", shareInfo.getTransaction());
            }

            @Override
            public void onError(FacebookException e) {
                ZGLog.e("fbshare", "分享失败: " + e.getMessage());
                shareResult(0, "分享失败", shareInfo.getTransaction());
            }
        });

        AndroidUtils.isApkInstalled(context, "com.facebook.katana");

        // Ways 0 and 5 both share a link, 1 shares an image and 3 a video; way 2 or 4, for
        // example, ends in the default branch.
        switch (shareInfo.getWay()) {
            case 0:
            case 5:
                shareUrl(context, shareInfo);
                break;
            case 1:
                shareImg(context, shareInfo);
                break;
            case 3:
                shareVideo(context, shareInfo);
                break;
            default:
                // This is the only place the callback argument is used; with a null callback, an
                // unsupported way produces no answer at all.
                if (callback != null) {
                    callback.onFinished(ZGErrorCode.ERROR, "not support way");
                }
                break;
        }
    }

    private void shareUrl(Context context, final ZGShareInfo shareInfo) {
        String url = shareInfo.getUrl();
        // An empty URL fails before any dialog is opened.
        if (TextUtils.isEmpty(url)) {
            shareResult(0, "url 为空", shareInfo.getTransaction());
            return;
        }

        // canShow checks whether the dialog can present link content on this device; if it cannot,
        // the share fails with no canShow.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(shareInfo.getTitle())
                    .setContentDescription(shareInfo.getDescrption())
                    .setContentUrl(Uri.parse(url))
                    .build();
            shareDialog.show(linkContent);
        } else {
            shareResult(0, "no canShow", shareInfo.getTransaction());
        }
    }

    private void shareImg(Context context, final ZGShareInfo shareInfo) {
        if (TextUtils.isEmpty(shareInfo.getPath())){
            shareResult(0, "分享图片路径为空", shareInfo.getTransaction());
            return;
        }
        String imgPath = shareInfo.getPath();
        File imgFile = new File(imgPath);
        if (!imgFile.exists()) {//目录不存在,各个参数以实际情况而定
            // Only the parent directories are created. The file itself is still missing, so the
            // check below fails for it.
            imgFile.getAbsoluteFile().getParentFile().mkdirs();
        }
        // A missing file, a directory and an empty file all end here as "image missing".
        if (!imgFile.isFile() || imgFile.length() <= 0) {
            ZGLog.e("fbshare", "图片不存在");
            shareResult(0, "分享图片不存在", shareInfo.getTransaction());
            return;
        }

        if (ShareDialog.canShow(SharePhotoContent.class)) {
            ZGLog.e("fbshare", "准备分享图片 " + imgPath);
            // The whole image is decoded into memory and handed over as a Bitmap rather than as a
            // file URI.
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            SharePhoto img = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .build();

            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(img)
                    .build();

            shareDialog.show(content);
        } else {
            ZGLog.e("fbshare", "no canShow");
            shareResult(0, "no canShow", shareInfo.getTransaction());
        }
    }

    private void shareVideo(Context context, final ZGShareInfo shareInfo) {
        String filePath = shareInfo.getPath();
        if (TextUtils.isEmpty(filePath)) {
            ZGLog.e("fbshare", "视频分享地址为空");
            shareResult(0, "视频分享地址为空", shareInfo.getTransaction());
            return;
        }
        File videoFile = new File(filePath);
        if (!videoFile.exists()) {//目录不存在,各个参数以实际情况而定
            // As in shareImg, creating the parents does not create the file, so a missing video
            // still fails below.
            videoFile.getAbsoluteFile().getParentFile().mkdirs();
        }
        // Unlike shareImg, there is no file-size check here, only that the video is a file.
        if (!videoFile.isFile()) {
            shareResult(0, "分享视频不存在", shareInfo.getTransaction());
            return;
        }

        if (ShareDialog.canShow(ShareVideoContent.class)) {
            ZGLog.e("fbshare", "准备分享视频： " + filePath);
            // The video reaches the dialog as a file URI of the local file, along with the title
            // and description from the share info.
            Uri videoUri = Uri.fromFile(videoFile);
            ShareVideo video = new ShareVideo.Builder().setLocalUrl(videoUri).build();
            ShareVideoContent content = new ShareVideoContent.Builder()
                    .setContentTitle(shareInfo.getTitle())
                    .setContentDescription(shareInfo.getDescrption())
                    .setVideo(video)
                    .build();
            shareDialog.show(content);
        } else {
            shareResult(0, "no canShow", shareInfo.getTransaction());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // callbackManager is only created inside share, so a result before any share is ignored.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
