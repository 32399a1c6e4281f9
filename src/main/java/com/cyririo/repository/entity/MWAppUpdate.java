package com.cyririo.repository.entity;

/**
 * The latest app version: its number, date, notes and download link.
 * status tells whether the update is optional or must be installed.
 */
public class MWAppUpdate {
    private String versionNo;
    private String updateDate;
    private String depict;
    private String downloadUrl;
    private int status;

    public String getVersionNo() {
        return versionNo;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getDepict() {
        return depict;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getStatus() {
        return status;
    }
}
