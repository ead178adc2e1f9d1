// Stand-in for the Alipay SDK (billing: the real payV2 waits for the Alipay app or its web page,
// which this machine cannot have): only the members this app calls; every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public final class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers as when the user leaves the payment: cancelled (6001), with no trade response. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
