package cn.ralvitor.config.listener;

/**
 * Receives the client configuration that ClientConfigHelper found, or why it found none.
 */
public interface CheckClientListener {

    void onBaseConfig(String configData);

    void onAbTestConfig(String configData);

    void onConfigFailure(String message);
}
