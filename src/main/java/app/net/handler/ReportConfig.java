package app.net.handler;

import android.content.Context;

/**
 * Where and with what custom reports are sent: productionUrl is the report server, basicInfoTemplate
 * the JSON of device and app facts sent with each batch (its "bi_currentTimeOnly" is replaced by the
 * send time).
 */
public class ReportConfig {
    public final Context context;
    public final String basicInfoTemplate;
    public final String productionUrl;

    /**
     * @param extra not read (its one caller passes null)
     */
    public ReportConfig(Context context, String basicInfoTemplate, String productionUrl, Object extra) {
        this.context = context;
        this.basicInfoTemplate = basicInfoTemplate;
        this.productionUrl = productionUrl;
    }
}
