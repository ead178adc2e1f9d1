// Stand-in for the Alipay SDK (billing: the real payV2 waits for the Alipay app or its web page,
// which this machine cannot have): only the members this app calls; every payment answers unpaid.
package com.alipay.sdk.app;

public final class EnvUtils {
    public enum EnvEnum { ONLINE, SANDBOX }

    private static EnvEnum env = EnvEnum.ONLINE;

    private EnvUtils() {
    }

    public static void setEnv(EnvEnum value) {
        env = value;
    }
}
