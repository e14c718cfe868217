package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: plain, called members only. */
public class AdSlot {
    /**
     * setOrientation and setImageAcceptedSize ignore their arguments here, unlike the SDK, which
     * keeps them in the built slot.
     */
    String codeId = "";

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
