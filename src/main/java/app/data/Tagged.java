package app.data;

/**
 * What ReportUploader hands its upload results to: the reporter that queued the batch
 * (BaseReporter).
 */
public interface Tagged {
}
