/*
 * Handles the old-data backup files. readTxtFile reads a file line by line, decrypts each line
 * through EcalendarLib with mode argument 1, and joins the lines with CRLF. contentToTxt
 * overwrites a file with a string. doSecryptUserOldData chains the two to write decrypted copies
 * of both backup files into the same directory under "_doSecrypt" names.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;

import cn.weli.common.libs.EcalendarLib;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class TxtFileUtils {
    public static void contentToTxt(String filePath, String content, Context mContext) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter without append truncates any existing content, so the file ends up
            // holding only content.
            BufferedWriter out = new BufferedWriter(new FileWriter(file));
            try {
                out.write(content);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doSecryptUserOldData(Context context) {
        try {
            // A missing source makes readTxtFile return null; contentToTxt has already created and
            // truncated the target by then, and writing null throws inside its own catch, so the
            // copy is left empty.
            String oldData = readTxtFile(new File(AppConstants.oldDataBackupDir + "wnl_olddate.txt"), context);
            String oldGroupData = readTxtFile(new File(AppConstants.oldDataBackupDir + "wnl_oldgroupdata.txt"), context);
            contentToTxt(AppConstants.oldDataBackupDir + "wnl_olddate_doSecrypt.txt", oldData, context);
            contentToTxt(AppConstants.oldDataBackupDir + "wnl_oldgroupdata_doSecrypt.txt", oldGroupData, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readTxtFile(File file, Context context) throws Exception {
        // result stays null until the first line, so an empty file also returns null, not "".
        String result = null;
        FileReader fr = null;
        BufferedReader br;
        try {
            fr = new FileReader(file);
            br = new BufferedReader(fr);
        } catch (Exception e2) {
            e2.printStackTrace();
            if (fr != null) {
                fr.close();
            }
            return null;
        }
        try {
            while (true) {
                String read = br.readLine();
                if (read == null) {
                    break;
                }
                // For lines "x" and "y" the result is dec(x) + "\r\n" + dec(y) + "\r\n", with a
                // trailing CRLF after the last line.
                result = (result == null ? "" : result) + EcalendarLib.getInstance().doTheDecrypt(read, 1) + "\r\n";
            }
        } catch (Exception e) {
            // a failed line keeps what was decrypted so far
            e.printStackTrace();
        }
        br.close();
        fr.close();
        return result;
    }
}
