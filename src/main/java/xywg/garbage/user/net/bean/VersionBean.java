/*
 * Holds version information: a version string, content text, a download URL and a tipIsOn flag
 * kept as a string.
 */
package xywg.garbage.user.net.bean;

public class VersionBean {

    private String version;
    private String content;
    private String downloadUrl;
    private String tipIsOn;

    public String getContent() {
        return content;
    }

    /**
     * Despite the underscore in its name, this getter and setDownload_url read and write the
     * downloadUrl field.
     */
    public String getDownload_url() {
        return downloadUrl;
    }

    public String getTipIsOn() {
        return tipIsOn;
    }

    public String getVersion() {
        return version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownload_url(String download_url) {
        this.downloadUrl = download_url;
    }

    public void setTipIsOn(String tipIsOn) {
        this.tipIsOn = tipIsOn;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
