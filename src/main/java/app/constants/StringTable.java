package app.constants;

/**
 * The report servers' addresses. BiManager picks the BI endpoint by device type and debug mode;
 * ReportUploader and EncryptedReport send to serverUrl/baseUrl (ReportUploader switches to the
 * test server in debug mode). Runs point every host at this machine with the dashboard.cloud.url
 * setting (LocalCloudInterceptor).
 */
public class StringTable {
    public static String releaseUrl = "https://bi.cloud.example/api/report";
    public static String debugUrl = "https://bi-test.cloud.example/api/report";
    public static String uoReleaseUrl = "https://bi-uo.cloud.example/api/report";
    public static String uoDebugUrl = "https://bi-uo-test.cloud.example/api/report";
    public static String serverUrl = "https://report.cloud.example";
    public static String testServerUrl = "https://report-test.cloud.example";
    public static String baseUrl = "https://report.cloud.example";
}
