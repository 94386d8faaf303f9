package cn.ralvitor.config.constant;

/**
 * Keys under which the client configuration is kept in the shared preferences.
 */
public class SharePrefsKey {
    public static final String BASE_CONFIG = "client_config_base";
    public static final String AB_TEST_CONFIG = "client_config_abtest";
}
