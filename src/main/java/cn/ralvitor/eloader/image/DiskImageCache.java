/*
 * Keeps downloaded image bytes as files: an http or https key maps to a file in the cache
 * directory named by the lowercase hex MD5 of the key, and any other key is used as a file path.
 * put, remove and getCachePath all resolve files through getFileForKey, so a key reaches the same
 * file on each call. initialize creates the directory, which put needs to exist before it can
 * write there.
 */
package cn.ralvitor.eloader.image;

import cn.ralvitor.eloader.http.Cache;
import com.android.volley.VolleyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class DiskImageCache  implements Cache{

	private File cacheDir;
	
	public DiskImageCache(File cacheDir) {
		this.cacheDir = cacheDir;
	}
	
	private byte[] md5Digest(byte[] in) {
        MessageDigest md = null;
        try {
        	md = MessageDigest.getInstance("MD5");        	
        } catch (Exception e) {
        	// Should not happen.
        	e.printStackTrace();
        }
        if (md != null) {
        	md.update(in);
        	return md.digest();
        } else {
	        return null;
        }
	}
	
	private String toHexString(byte[] in) {		
		if (in == null) {
			return null;
		}
		final String HEX_CHARS = "0123456789abcdef";
		StringBuilder sb = new StringBuilder(2 * in.length);
	    for (int i = 0; i < in.length; i++) {
	    	// Each byte gives two digits, high nibble first, and the mask drops the sign bits the
	    	// shift brings in: byte -85 (0xAB) shifts to -6, masks to 10, and appends "ab".
	    	sb.append(HEX_CHARS.charAt((in[i] >> 4) & 0x0f)).append(
	        HEX_CHARS.charAt(in[i] & 0x0f));
	    }
        return sb.toString();
	}

	private String md5HexKey(byte[] key) {
		return toHexString(md5Digest(key));
    }

	@Override
	public String getCachePath(String key) {
        File f = getFileForKey(key);
        // A path is returned only once a file exists for the key, otherwise null.
        if (f.exists()){
        	return f.getAbsolutePath();
        }else {
        	return null;
		}
	}
	
	@Override
	public File getFileForKey(String key) {
		if (key.startsWith("http://")||key.startsWith("https://")) {
			return new File(cacheDir, md5HexKey(key.getBytes()));
		}else {
			return new File(key);
		}
	}


	@Override
	public void clear() {
		
	}

	@Override
	public Entry get(String key) {
		return null;
	}

	@Override
	public void initialize() {
		if (!this.cacheDir.exists()) {
			if (!this.cacheDir.mkdirs()) {
				VolleyLog.e("Unable to create cache dir %s", this.cacheDir.getAbsolutePath());
			}
		}
	}
	
	/**
     * Puts the entry with the specified key into the cache.
     */
	@Override
	public void put(String key, byte[] data) {
		File newFile = getFileForKey(key);
		try {
			FileOutputStream fos = new FileOutputStream(newFile);
			try {
				fos.write(data);
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Deleting the partly written file keeps getCachePath from reporting a truncated
			// image.
			if (!newFile.delete()) {
				VolleyLog.d("Could not clean up file %s", newFile.getAbsolutePath());
			}
		}
	}

	/**
     * Removes the specified key from the cache, if it exists.
     */
	@Override
	public void remove(String key) {
		File newFile = getFileForKey(key);
		newFile.delete();
	}
	
}
