package cn.ralvitor.ecalendar.tools.locked;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/**
 * 手势密码的保存与校验：图案（点的序号0..8）取SHA-1后存于私有文件gesture.key
 */
public class LockPatternUtils {
    private static final String LOCK_PATTERN_FILE = "gesture.key";
    private final File patternFile;

    public LockPatternUtils(Context context) {
        patternFile = new File(context.getFilesDir(), LOCK_PATTERN_FILE);
    }

    /** 图案转为字节：每个点一字节，值为 行*3+列 */
    public static byte[] patternToBytes(List<LockPatternView.Cell> pattern) {
        byte[] res = new byte[pattern.size()];
        for (int i = 0; i < pattern.size(); i++) {
            LockPatternView.Cell cell = pattern.get(i);
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        return res;
    }

    private static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return null;
        }
        try {
            return MessageDigest.getInstance("SHA-1").digest(patternToBytes(pattern));
        } catch (NoSuchAlgorithmException e) {
            return patternToBytes(pattern);
        }
    }

    /** 是否已设置手势密码 */
    public boolean savedPatternExists() {
        return patternFile.exists() && patternFile.length() > 0;
    }

    /** 与已保存的图案比较 */
    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        if (!savedPatternExists() || pattern == null) {
            return false;
        }
        byte[] stored = new byte[(int) patternFile.length()];
        try (FileInputStream in = new FileInputStream(patternFile)) {
            int read = 0;
            while (read < stored.length) {
                int n = in.read(stored, read, stored.length - read);
                if (n < 0) {
                    return false;
                }
                read += n;
            }
        } catch (IOException e) {
            return false;
        }
        return Arrays.equals(stored, patternToHash(pattern));
    }

    /** 保存新图案，替换旧的 */
    public void saveLockPattern(List<LockPatternView.Cell> pattern) {
        try (FileOutputStream out = new FileOutputStream(patternFile, false)) {
            out.write(patternToHash(pattern));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 清除手势密码 */
    public void clearLock() {
        patternFile.delete();
    }
}
