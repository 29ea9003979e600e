package app.net.handler;

import app.device.SdkLogger;
import app.report.queue.BaseReporter;

/**
 * Result of one custom report batch: on success the sent rows are deleted, on failure the reporter
 * may send again.
 */
public class ResponseHandler {
    public final ReportConfig config;
    public final BaseReporter reporter;

    public ResponseHandler(ReportConfig config, BaseReporter reporter) {
        this.config = config;
        this.reporter = reporter;
    }

    public void onSuccess(String body) {
        SdkLogger.logInfo("custom report success: " + body);
        reporter.flushWithCallback(null);
    }

    public void onFailure(Exception e) {
        SdkLogger.logInfo("custom report error: " + e.getMessage());
        reporter.uploading = false;
    }
}
