/*
 * Read-only description of the newest release: its version and notes, whether it is forced, and
 * the APK file to fetch with its size.
 */
package cn.com.cynerex.entity;

/**
 * The latest app version.
 */
public class UpdateBean {
    private String version;
    private boolean forceUpdate;
    private String releaseNote;
    // the APK address and its file name
    private String filePath;
    private String name;
    // bytes
    private long fileSize;

    public String getVersion() {
        return version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public long getFileSize() {
        return fileSize;
    }
}
