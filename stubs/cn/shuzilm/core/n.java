// Stand-in for the Shuzilm device-fingerprint SDK's query listener (obfuscated name "n"): the
// callback the app implements.
package cn.shuzilm.core;

public interface n {
    void handler(String queryId);
}
