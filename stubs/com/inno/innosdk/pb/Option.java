// Stand-in for the anti-fraud SDK (com.inno.innosdk): start options of InnoMain.
package com.inno.innosdk.pb;

public class Option {
    private boolean reportJSData;
    private String tUrl;
    private String rUrl;

    public void setbReportJSData(boolean report) {
        reportJSData = report;
    }

    public void setTurl(String url) {
        tUrl = url;
    }

    public void setRurl(String url) {
        rUrl = url;
    }
}
