package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: plain, called members only. */
public class MediationAdEcpmInfo {
    private final String slotId;

    public MediationAdEcpmInfo(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Always "0" here, unlike the SDK, which reports the shown ad's eCPM.
     */
    public String getEcpm() {
        return "0";
    }

    public String getSdkName() {
        return "stand-in";
    }

    public String getSlotId() {
        return slotId;
    }
}
