/*
 * Describes one image load with chained setters: its URL, loader type, durations, memory use,
 * dimensions, status strings, error text and source page. Every setter except setFromPage returns
 * the object, so values can be set in one expression.
 */
package com.norvarel.qukan.ui.imageloader.config;

public class ImageLoadInformation {
    private String imageUrl = ""; // image url
    private int imageLoaderType = 11; // loader type
    /**
     * Boxed so that an unset value can be told apart from 0.
     */
    private Long loadDurationV2;
    private long loadDuration = 0; // load duration
    private long memorySize = 0; // memory size
    private int width = 0; //image width
    private int height = 0; //image height
    /**
     * Both status strings start as "-1" and keep that value until a setter replaces it.
     */
    private String status = "-1"; // load status
    private String statusV2 = "-1";
    private String errorMsg = "";
    /**
     * Has no default; getFromPage returns null until it is set.
     */
    private String fromPage;

    public String getImageUrl() {
        return imageUrl;
    }

    public ImageLoadInformation setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    public ImageLoadInformation setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
        return this;
    }

    public long getLoadDurationV2() {
        // A null value becomes -1L; any stored value, including 0, is returned as is.
        return loadDurationV2 == null ? -1L : loadDurationV2;
    }

    public ImageLoadInformation setLoadDurationV2(Long loadDurationV2) {
        this.loadDurationV2 = loadDurationV2;
        return this;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public ImageLoadInformation setMemorySize(long memorySize) {
        this.memorySize = memorySize;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public ImageLoadInformation setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getStatusV2() {
        return statusV2;
    }

    public ImageLoadInformation setStatusV2(String statusV2) {
        this.statusV2 = statusV2;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ImageLoadInformation setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public ImageLoadInformation setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public ImageLoadInformation setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getImageLoaderType() {
        return imageLoaderType;
    }

    public ImageLoadInformation setImageLoaderType(int imageLoaderType) {
        this.imageLoaderType = imageLoaderType;
        return this;
    }

    /**
     * Unlike the other setters, this returns void, so it must be its own statement rather than
     * part of a chain.
     */
    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getFromPage() {
        return fromPage;
    }

}
