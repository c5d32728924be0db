package com.bytedance.minddance.android.common.setting;

/**
 * Local (per device) settings: day flags, counters and timestamps that the app keeps for itself,
 * beside CommonAppSettingHelper on the same BaseSettingHelper.
 */
public class LocalCommonSettingHelper extends BaseSettingHelper {
    private static LocalCommonSettingHelper instance;

    public static synchronized LocalCommonSettingHelper getInstance() {
        if (instance == null) {
            instance = new LocalCommonSettingHelper();
        }
        return instance;
    }

    @Override
    public String getSpaceName() {
        return "local_common_setting_sp";
    }
}
