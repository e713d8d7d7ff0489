package com.renrotro.fsm.im.push;

/**
 * How offline push is registered (0 automatically, 1 through the API) and how a click on its
 * notification comes back (0 intent, 1 notify event, 2 local broadcast).
 */
public class OfflinePushConfigs {
    private static final OfflinePushConfigs INSTANCE = new OfflinePushConfigs();

    private int registerPushMode;
    private int clickNotificationCallbackMode;

    public static OfflinePushConfigs getOfflinePushConfigs() {
        return INSTANCE;
    }

    public int getRegisterPushMode() {
        return registerPushMode;
    }

    public void setRegisterPushMode(int registerPushMode) {
        this.registerPushMode = registerPushMode;
    }

    public int getClickNotificationCallbackMode() {
        return clickNotificationCallbackMode;
    }

    public void setClickNotificationCallbackMode(int clickNotificationCallbackMode) {
        this.clickNotificationCallbackMode = clickNotificationCallbackMode;
    }
}
