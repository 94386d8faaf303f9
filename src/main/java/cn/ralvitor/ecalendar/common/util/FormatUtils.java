/*
 * Formats numbers for display: file sizes with 1024-based units, money amounts with trailing zeros
 * trimmed, and counts in units of ten thousand with a Chinese or Latin suffix.
 */
package cn.ralvitor.ecalendar.common.util;

import cn.ralvitor.logger.Logger;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class FormatUtils {
        public static String FormetFileSize(long fileS) {

            // #.00 keeps two decimals but drops the leading zero below 1, so 0 prints as .00B; the
            // check before the return turns that into 0.00B.
            DecimalFormat df = new DecimalFormat("#.00");

            String fileSizeString ;

            // The thresholds are 1024, 1024² and 1024³; for example, 1536 bytes gives 1.50K.
            if (fileS < 1024) {

                fileSizeString = df.format((double) fileS) + "B";
            } else if (fileS < 1048576) {

                fileSizeString = df.format((double) fileS / 1024) + "K";
            } else if (fileS < 1073741824) {

                fileSizeString = df.format((double) fileS / 1048576) + "M";
            } else {

                fileSizeString = df.format((double) fileS / 1073741824) + "G";
            }

            if(fileSizeString.equals(".00B")){
                fileSizeString = "0.00B";
            }

            return fileSizeString;

        }

    /**
     * 格式化金钱数字
     * @param balance
     * @return
     */
        public static String formatMoneyNumber(double balance){
            try {
                // Amounts under 1 keep a leading zero and up to two decimals, so 0.5 gives 0.5.
                if(balance < 1){
                    return new DecimalFormat("0.##").format(balance);
                }
                DecimalFormat format = new DecimalFormat("#.00");
                String b = format.format(balance);
                // Trims trailing zeros from the two decimals: 12.00 becomes 12, 12.50 becomes
                // 12.5, and 12.34 stays as it is.
                if(b.endsWith(".00")){
                    b = b.substring(0,b.indexOf("."));
                }else if(b.contains(".") && b.endsWith("0")){
                    b = b.substring(0,b.length() - 1);
                }
                return b;
            }catch (Exception e){
                Logger.e(e.getMessage());
            }
            return String.valueOf(balance);
        }
    /**
     * 格式化视频数字
     * @param videoNumber
     * @return
     */
    public static String formatVideoNumber(long videoNumber){
        try {
            BigDecimal d = new BigDecimal(videoNumber);
            BigDecimal w = new BigDecimal(10000f);
            // Divides by 10000 and floors to one decimal: 123456 gives 12.3, and 120000 gives
            // 12.0, whose .0 is then cut to 12.
            String s =  String.valueOf(d.divide(w).setScale(1, BigDecimal.ROUND_FLOOR).doubleValue());
            if(s.endsWith(".0")){
                s = s.substring(0,s.indexOf("."));
            }
            return s;
        }catch (Exception e){
            return String.valueOf(videoNumber);
        }
    }

    /**
     * 中文数据转换
     * @param videoNumber
     * @return
     */
    public static String formatNumberCh(long videoNumber){
        // Values up to 9999 are shown as is; 15000 becomes 1.5万.
        if(videoNumber <= 9999L){
            return String.valueOf(videoNumber);
        }else{
            return formatVideoNumber(videoNumber) + "万";
        }
    }
    /**
     * 英文数据转换
     * @param videoNumber
     * @return
     */
    public static String formatNumberEn(long videoNumber){
        if(videoNumber <= 9999L){
            return String.valueOf(videoNumber);
        }else{
            return formatVideoNumber(videoNumber) + "w";
        }
    }
}
