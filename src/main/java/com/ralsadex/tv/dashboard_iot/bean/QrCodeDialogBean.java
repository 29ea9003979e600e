package com.ralsadex.tv.dashboard_iot.bean;

/**
 * The H5 page's "startQRDailog" action parameter (JSON): the QR code's url and the message under it.
 */
public class QrCodeDialogBean {
    private String url;
    private String message;

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }
}
