/*
 * Defines a keyed store of byte data with initialize, get, put, remove and clear, plus lookup of
 * the file or path that belongs to a key.
 */
package cn.ralvitor.eloader.http;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public interface Cache {

    void clear();

    Entry get(String key);

    String getCachePath(String key);

    File getFileForKey(String key);

    void initialize();

    void put(String key, byte[] data);

    void remove(String key);

    /**
     * Holds cached bytes with their HTTP metadata.
     */
    public static class Entry {
        public byte[] data;
        public String etag;
        public boolean isImage = false;
        public Map<String, String> responseHeaders = Collections.emptyMap();
        public long serverDate;
        public long softTtl;
        public long ttl;

        /**
         * Image entries never expire or need a refresh; other entries compare ttl and softTtl, as
         * epoch milliseconds, with the current wall-clock time.
         */
        public boolean isExpired() {
            return !this.isImage && this.ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return !this.isImage && this.softTtl < System.currentTimeMillis();
        }
    }
}
