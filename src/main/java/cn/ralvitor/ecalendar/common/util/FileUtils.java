package cn.ralvitor.ecalendar.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Iterator;

/**
 * <br/>文件相关工具类
 */
public class FileUtils {

    public static Iterable<File> convertIterableFromIterator(final Iterator<File> iterator) {
        return new IterableWrapper(iterator);
    }

    /**
     * Create a directory if it doesn't exist, otherwise do nothing.
     *
     * @param dirPath The path of directory.
     * @return {@code true}: exists or creates successfully<br>{@code false}: otherwise
     */
    public static boolean createOrExistsDir(final String dirPath) {
        return createOrExistsDir(getFileByPath(dirPath));
    }

    /**
     * Create a file if it doesn't exist, otherwise do nothing.
     *
     * @param filePath The path of file.
     * @return {@code true}: exists or creates successfully<br>{@code false}: otherwise
     */
    public static boolean createOrExistsFile(final String filePath) {
        return createOrExistsFile(getFileByPath(filePath));
    }

    /**
     * Delete the directory or file.
     *
     * @param path The path of directory or file.
     * @return {@code true}: deletes successfully<br>{@code false}: otherwise
     */
    public static boolean delete(final String path) {
        return delete(getFileByPath(path));
    }

    /**
     * Delete the file.
     *
     * @param file The file.
     * @return {@code true}: deletes successfully<br>{@code false}: otherwise
     */
    public static boolean deleteFile(final File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * Delete all files in the directory.
     *
     * @param dir The directory.
     * @return {@code true}: deletes successfully<br>{@code false}: otherwise
     */
    public static boolean deleteFilesInDir(final File dir) {
        return deleteFilesInDirWithFilter(dir, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isFile();
            }
        });
    }

    /**
     * Delete all files in the directory.
     *
     * @param dir    The directory.
     * @param filter The filter.
     * @return {@code true}: deletes successfully<br>{@code false}: otherwise
     */
    public static boolean deleteFilesInDirWithFilter(final File dir, final FileFilter filter) {
        if (dir == null || filter == null) return false;
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (filter.accept(file)) {
                    if (file.isFile()) {
                        if (!file.delete()) return false;
                    } else if (file.isDirectory()) {
                        if (!deleteDirectory(file)) return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取APK或已安装应用的图标
     *
     * @param context  context
     * @param fullPath 安装包路径或包名
     * @return 图标，获取失败返回 null
     */
    public static Drawable getAppIcon(Context context, String fullPath) {
        try {
            if (!TextUtils.isEmpty(fullPath)) {
                PackageManager pm = context.getPackageManager();
                if (!TextUtils.isEmpty(fullPath) && fullPath.endsWith(".apk")) {
                    PackageInfo pkgInfo;
                    pkgInfo = pm.getPackageArchiveInfo(fullPath,
                            PackageManager.GET_ACTIVITIES);
                    if (pkgInfo != null) {
                        ApplicationInfo appInfo = pkgInfo.applicationInfo;
                        appInfo.sourceDir = fullPath;
                        appInfo.publicSourceDir = fullPath;
                        return appInfo.loadIcon(pm);
                    }
                } else {
                    ApplicationInfo appInfo = pm
                            .getApplicationInfo(fullPath, 0);
                    return appInfo.loadIcon(pm);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
    /**
     * 获取应用程序名称
     *
     * @param context
     * @param packagename
     * @return
     */
    public static String getAppName(Context context, String packagename) {
        if (TextUtils.isEmpty(packagename)) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    packagename, 0);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.applicationInfo.loadLabel(packageManager)
                    .toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取文件的扩展名
     *
     * @param filePath 文件
     * @return {@code file} 文件的扩展名
     */
    public static String getFileExtension(File filePath) {
        if (null == filePath) {
            return "";
        }
        return getFileExtension(filePath.getPath());
    }

    /**
     * 获取文件或目录下所有文件的总大小
     *
     * @param realFile
     * @return
     */
    public static long getFileLength(File realFile) {
        long length = 0;
        if (realFile.isFile()) {
            length = realFile.length();
        } else {
            File[] subFiles = realFile.listFiles();
            if (subFiles != null && subFiles.length != 0) {
                for (File file : subFiles) {
                    if (file.isFile()) {
                        length += file.length();
                    } else {
                        length += getFileLength(file);
                    }
                }
            }
        }
        return length;
    }

    /**
     * 获取文件扩展名
     * <br>获取 '.'后的字符串,"" 表示没有扩展名
     *
     * @param filePath 文件路径
     * @return 文件扩展名
     */
    public static String getFileExtension(final String filePath) {
        if (StringUtils.isBlank(filePath)) return "";
        int lastPoi = filePath.lastIndexOf('.');
        int lastSep = filePath.lastIndexOf(File.separator);
        if (lastPoi == -1 || lastSep >= lastPoi) return "";
        return filePath.substring(lastPoi + 1);
    }

    /**
     * 获取File
     *
     * @param path 文件路径
     * @return file
     */
    public static File getFileByPath(final String path) {
        return StringUtils.isBlank(path) ? null : new File(path);
    }

    public static String[] video = {".mp4", ".m4v", ".wmv", ".avi"};
    public static String[] audio = {".mp3", ".aac", ".m4a",};
    public static String[] zip = {".zip", ".rar", ".gzip", ".7z", ".tar",};

    public static String[] document = {".txt", ".doc", ".docx", ".pdf", ".md", "xls",".xlsx","pptx"};

    public static boolean isVideo(String name){
        boolean isVideo = false;
        for(String suffix : video){
            if(name.toLowerCase().endsWith(suffix)){
                isVideo = true;
                break;
            }
        }
        return isVideo;
    }

    public static boolean isAudio(String name){
        boolean isAudio = false;
        for(String suffix : audio){
            if(name.toLowerCase().endsWith(suffix)){
                isAudio = true;
                break;
            }
        }
        return isAudio;
    }

    public static boolean isDocument(String name){
        boolean isDocument = false;
        for(String suffix : document){
            if(name.toLowerCase().endsWith(suffix)){
                isDocument = true;
                break;
            }
        }
        return isDocument;
    }

    public static boolean isZip(String name){
        boolean isZip = false;
        for(String suffix : zip){
            if(name.toLowerCase().endsWith(suffix)){
                isZip = true;
                break;
            }
        }
        return isZip;
    }
    public static void showIconByFile(ImageView iv, File file){
        if(iv == null || file == null){
            return;
        }
        if(file.isFile()){
            String name = file.getAbsolutePath().toLowerCase();
            if(name.endsWith(".apk") || name.endsWith(".apk.1")){
                Drawable drawable = getAppIcon(ApplicationManager.getInstance(), file.getAbsolutePath());
                if(drawable != null){
                    iv.setImageDrawable(drawable);
                }else{
                    iv.setImageResource(R.drawable.wenjian_dusu);
                }
            }else if (name.endsWith(".mp3") || name.endsWith(".ape")
                    || name.endsWith(".flac") || name.endsWith(".wav")
                    || name.endsWith(".wma")
                    || name.endsWith(".amr") || name.endsWith(".rm")
                    || name.endsWith(".mwv")
                    || name.endsWith(".amv")) {
                iv.setImageResource(R.drawable.wenjian_yinpin);
            }else if (name.endsWith(".doc") || name.endsWith(".docx")
                    || name.endsWith(".pdf") || name.endsWith(".txt")
                    || name.endsWith(".xls")
                    || name.endsWith(".xlsx") || name.endsWith(".pptx")) {
                iv.setImageResource(R.drawable.wenjian_wendang);
            }else if (name.endsWith(".png") || name.endsWith(".jpg")
                    || name.endsWith(".jpeg") || name.endsWith(".gif")
                    || name.endsWith(".svg")|| name.endsWith(".psd")
                    || name.endsWith(".raw")|| name.endsWith(".webp")
                    || name.endsWith(".bmp")|| name.endsWith(".tiff")
                    || name.endsWith(".tga")|| name.endsWith(".wmf") || file.getName().lastIndexOf(".") <= 0 || name.endsWith(".jpg_")) {
                iv.setTag(null);
            }else{
                iv.setImageResource(R.drawable.wenjian_dusu);
            }
        }else{
            iv.setImageResource(R.drawable.wenjian_dusu);
        }
    }

    /**
     * Create a directory if it doesn't exist, otherwise do nothing.
     *
     * @param file The file.
     * @return {@code true}: exists or creates successfully<br>{@code false}: otherwise
     */
    public static boolean createOrExistsDir(final File file) {
        // 如果存在，是目录则返回 true ，是文件则返回 false，不存在则返回是否创建成功
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * Create a file if it doesn't exist, otherwise do nothing.
     *
     * @param file The file.
     * @return {@code true}: exists or creates successfully<br>{@code false}: otherwise
     */
    public static boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        // 如果存在，是文件则返回 true ，是目录则返回 false
        if (file.exists()) return file.isFile();
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Delete the directory or file.
     *
     * @param file The file.
     * @return {@code true}: deletes successfully<br>{@code false}: otherwise
     */
    public static boolean delete(final File file) {
        if (file == null) return false;
        if (file.isDirectory()) {
            return deleteDirectory(file);
        }
        return deleteFile(file);
    }

    /**
     * Delete the directory.
     *
     * @param dir The directory.
     * @return {@code true}: deletes successfully<br>{@code false}: otherwise
     */
    private static boolean deleteDirectory(final File dir) {
        if (dir == null) return false;
        // 目录不存在返回 true
        if (!dir.exists()) return true;
        // 不是目录返回 false
        if (!dir.isDirectory()) return false;
        // 现在文件存在且是文件夹
        // 先删除文件夹里面的文件
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (final File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) return false;
                } else if (file.isDirectory()) {
                    if (!deleteDirectory(file)) return false;
                }
            }
        }
        return dir.delete();
    }

}
