/*
 * Plain mutable holder for the details of an app offered for download: name, version, developer,
 * icon, intro, privacy and permission links, download URL, package name and size. Every field has
 * one getter and one setter that read or assign it directly, with no validation. Fields that are
 * never set keep their defaults, so the strings stay null and size stays 0.
 */
package dorlalin.was.sdk.core.download.model;

//应用信息（下载用）
public class AppInfo {

    private String appIconUrl;//app图标地址
    /**
     * Typed as Object, so whatever id type the caller sets is kept as it is; readers must check or
     * cast it themselves.
     */
    private Object appId;//appid
    private String appIntro; //app介绍
    private String privacyUrl;//隐私协议地址
    private String permissionUrl;//权限页面地址
    private String permissionDesc;//权限说明
    private String appName;//app名字
    private String appVersion;//app版本号
    private String developer;//开发者
    private String downloadUrl;//下载地址
    private String packageName;//包名
    /**
     * Holds 0 until setSize is called, because a long field defaults to 0; the code fixes no unit
     * for it.
     */
    private long size; //文件大小

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public Object getAppId() {
        return appId;
    }

    public String getAppIntro() {
        return appIntro;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPermissionDesc() {
        return permissionDesc;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public long getSize() {
        return size;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    /**
     * Accepts any object, including null, and stores it without conversion.
     */
    public void setAppId(Object appId) {
        this.appId = appId;
    }

    public void setAppIntro(String appIntro) {
        this.appIntro = appIntro;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPermissionDesc(String permissionDesc) {
        this.permissionDesc = permissionDesc;
    }

    public void setPermissionUrl(String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
