package com.lannoria.plugin.sdk;

import android.content.Context;
import android.content.Intent;

import com.lannoria.plugin.model.share.ZGShareInfo;
import com.lannoria.zgsdk.ZGErrorCode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the share plug-ins. Results reach the share listener that the game sets.
 */
public abstract class ThirdSdkShare {

    private IPluginCallback mShareListener;

    public void setShareListener(IPluginCallback shareListener) {
        mShareListener = shareListener;
    }

    public abstract void init(Context context, JSONObject jsonObject);

    public abstract void share(Context context, ZGShareInfo shareInfo, IPluginCallback callback);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * code: 1 success, 2 cancel, 0 failure; the listener gets SUCCEED for 1 and ERROR otherwise,
     * with code, msg and transaction in the JSON.
     */
    protected void shareResult(int code, String msg, String transaction) {
        // Without a listener the result is dropped. The per-call callback given to share is not
        // used here.
        if (mShareListener == null) {
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("transaction", transaction);
        // A cancel (2) also goes out as ERROR, so only the code in the JSON tells cancel from
        // failure.
        mShareListener.onFinished(code == 1 ? ZGErrorCode.SUCCEED : ZGErrorCode.ERROR, new JSONObject(result).toString());
    }
}
