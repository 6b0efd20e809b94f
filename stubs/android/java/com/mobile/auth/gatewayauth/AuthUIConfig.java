package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the one-key login SDK's com.mobile.auth.gatewayauth.AuthUIConfig: the look of the
 * SDK's login page, kept as named settings (the stand-in never shows that page).
 */
public class AuthUIConfig {
    private final Map<String, Object> settings;

    private AuthUIConfig(Map<String, Object> settings) {
        this.settings = settings;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        /**
         * Each setter below only records its value under a name, and nothing in this stub reads
         * these settings back, so none of them changes anything here, unlike the SDK, whose login
         * page takes its look from them.
         */
        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        private Builder put(String name, Object first, Object second) {
            settings.put(name, new Object[]{first, second});
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", name, url); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("appPrivacyTwo", name, url); }
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return put("appPrivacyColor", baseColor, protocolColor); }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setCheckboxHidden(boolean hidden) { return put("checkboxHidden", hidden); }
        public Builder setUncheckedImgPath(String path) { return put("uncheckedImgPath", path); }
        public Builder setCheckedImgPath(String path) { return put("checkedImgPath", path); }
        public Builder setCheckBoxHeight(int height) { return put("checkBoxHeight", height); }
        public Builder setCheckBoxWidth(int width) { return put("checkBoxWidth", width); }
        public Builder setLogBtnToastHidden(boolean hidden) { return put("logBtnToastHidden", hidden); }
        public Builder setNavHidden(boolean hidden) { return put("navHidden", hidden); }
        public Builder setLogoHidden(boolean hidden) { return put("logoHidden", hidden); }
        public Builder setSloganHidden(boolean hidden) { return put("sloganHidden", hidden); }
        public Builder setSwitchAccHidden(boolean hidden) { return put("switchAccHidden", hidden); }
        public Builder setLightColor(boolean light) { return put("lightColor", light); }
        public Builder setStatusBarColor(int color) { return put("statusBarColor", color); }
        public Builder setStatusBarUIFlag(int flag) { return put("statusBarUIFlag", flag); }
        public Builder setWebNavTextSize(int size) { return put("webNavTextSize", size); }
        public Builder setNumFieldOffsetY(int offset) { return put("numFieldOffsetY", offset); }
        public Builder setNumberSize(int size) { return put("numberSize", size); }
        public Builder setNumberColor(int color) { return put("numberColor", color); }
        public Builder setAuthPageActIn(String enter, String exit) { return put("authPageActIn", enter, exit); }
        public Builder setAuthPageActOut(String enter, String exit) { return put("authPageActOut", enter, exit); }
        public Builder setVendorPrivacyPrefix(String prefix) { return put("vendorPrivacyPrefix", prefix); }
        public Builder setVendorPrivacySuffix(String suffix) { return put("vendorPrivacySuffix", suffix); }
        public Builder setLogBtnOffsetY(int offset) { return put("logBtnOffsetY", offset); }
        public Builder setLogBtnMarginLeftAndRight(int margin) { return put("logBtnMarginLeftAndRight", margin); }
        public Builder setLogoImgPath(String path) { return put("logoImgPath", path); }
        public Builder setLogBtnBackgroundPath(String path) { return put("logBtnBackgroundPath", path); }
        public Builder setLogBtnText(String text) { return put("logBtnText", text); }
        public Builder setLogBtnHeight(int height) { return put("logBtnHeight", height); }
        public Builder setScreenOrientation(int orientation) { return put("screenOrientation", orientation); }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(settings));
        }
    }
}
