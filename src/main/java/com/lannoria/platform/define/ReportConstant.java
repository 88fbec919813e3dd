package com.lannoria.platform.define;

import android.text.TextUtils;

import com.lannoria.platform.ZGBaseConfigHelper;
import com.lannoria.service.RequestUtils;
import com.zengamelib.log.ZGLog;

import java.util.HashMap;
import java.util.Map;

public class ReportConstant {

    /**
     * Logs the report and posts it to the base info's report_host; with no report host it is
     * only logged.
     */
    public static void reportData(int event, int code, String msg) {
        ZGLog.i("REPORT", "event:" + event + " code:" + code + " msg:" + msg);
        // Read on every call, so a report host set on the base info after load is used at once.
        String reportHost = ZGBaseConfigHelper.getInstance().getBaseInfo().getReportHost();
        if (TextUtils.isEmpty(reportHost)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("code", code);
        params.put("msg", msg);
        // No listener, so the answer and any failure are dropped. The post runs off the calling
        // thread.
        RequestUtils.post(reportHost, params, null);
    }
}
