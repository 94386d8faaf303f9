package cn.ralvitor.ecalendar.manager;

/**
 * The MD5 helper of CommonUtils under the name the image downloader uses.
 */
public class Md5Helper extends CommonUtils {
}
