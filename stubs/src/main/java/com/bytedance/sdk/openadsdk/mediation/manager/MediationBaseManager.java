package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: plain, called members only. */
public class MediationBaseManager {
    private MediationAdEcpmInfo showEcpm;

    /**
     * The info here is fixed when the manager is built, unlike the SDK, where it reports the ad
     * actually shown.
     */
    public MediationBaseManager(String slotId) {
        showEcpm = new MediationAdEcpmInfo(slotId);
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void destroy() {
        showEcpm = null;
    }
}
