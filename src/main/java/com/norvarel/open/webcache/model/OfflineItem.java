package com.norvarel.open.webcache.model;

/**
 * An H5 module: the pages under host + path, its package version and type ("online", "offline"),
 * whether it is preloaded or inside the app, and the time (epoch ms) before which it is not asked
 * for again. has marks a local module still listed by the CDN during a check.
 */
public class OfflineItem {
    private long id;
    private String host;
    private String path;
    private int platform;
    private long version;
    private String type;
    private boolean preload;
    private boolean inside;
    private long delay;
    private boolean has;

    public long getId() {
        return id;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public int getPlatform() {
        return platform;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isInside() {
        return inside;
    }

    public void setInside(boolean inside) {
        this.inside = inside;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public boolean isHas() {
        return has;
    }

    public void setHas(boolean has) {
        this.has = has;
    }
}
