package app.webview.database;

/**
 * The converter MessageBeanDao holds for its INTENT column. The DAO itself turns the Intent into
 * Base64 of its parcelled bytes and back, so it calls nothing here.
 */
public class IntentConverter {
}
