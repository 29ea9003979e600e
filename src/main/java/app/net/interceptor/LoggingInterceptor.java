/*
 * Logs each OkHttp request and its response through Logger under the "HttpLog" tag, in the detail
 * chosen by Level. intercept builds a request block in a StringBuilder and logs it before calling
 * chain.proceed. It then builds a separate response block with the elapsed time and logs that.
 * Request blocks go out at Log.VERBOSE, response blocks at Log.INFO, and call failures at
 * Log.ERROR. isPlaintext and bodyEncoded decide when a request body is left out. logChunked writes
 * long response bodies in slices, and response bodies are read from buffered clones so the
 * returned response can still be read.
 */
package app.net.interceptor;

import android.annotation.SuppressLint;
import android.util.Log;

import app.util2.Logger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

@SuppressLint("NewApi")
public class LoggingInterceptor implements Interceptor {
    /**
     * Fallback charset, used when a body has no content type or its content type names no charset.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Each level adds to the one before it. BASIC logs the request start line and the response
     * status line. HEADERS adds the headers of both. BODY adds the request and response bodies.
     */
    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    /**
     * Writes a body after the block in logBuilder. Text of up to 2000 chars is appended to the
     * builder and the whole block is logged in one call. Longer text logs the block first and then
     * one line per 2000-char slice, e.g. 4500 chars give slices 0–2000, 2000–4000 and 4000–4500. A
     * separator line follows.
     */
    public final void logChunked(StringBuilder logBuilder, String longCont) {
        int maxLogSize = 2000;
        int length = longCont.length();
        if (length > maxLogSize) {
            Logger.log(Log.INFO, "HttpLog", logBuilder.toString());
            int start = 0;
            // end can run past length on the last pass, so that slice is cut at length instead.
            while (start < length) {
                int end = start + maxLogSize;
                if (end < length) {
                    Logger.log(Log.INFO, "HttpLog", String.format("|   %s", longCont.substring(start, end)));
                } else {
                    Logger.log(Log.INFO, "HttpLog", String.format("|   %s", longCont.substring(start, length)));
                }
                start = end;
            }
            Logger.log(Log.INFO, "HttpLog", "=====================");
        } else {
            logBuilder.append(String.format("|   %s", longCont));
            logBuilder.append("\n");
            logBuilder.append("=====================");
            Logger.log(Log.INFO, "HttpLog", logBuilder.toString());
        }
    }

    /**
     * Volatile so that a level set from another thread is seen by later intercept calls.
     */
    public volatile
    Level level = Level.NONE;

    public LoggingInterceptor(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) {
        try {
            // Read once into a local, so a single call uses one level throughout even if the field
            // changes mid-request.
            Level level = this.level;
            Request request = chain.request();
            // At NONE the request is passed on without building or logging anything.
            if (level == Level.NONE) {
                return chain.proceed(request);
            }
            StringBuilder requestLog = new StringBuilder();
            requestLog.append(String.format("======   开始请求-> %s  ======", request.url()));
            requestLog.append("\n");
            boolean logBody = level == Level.BODY;
            // BODY implies HEADERS, so both flags are true at BODY.
            boolean logHeaders = logBody || level == Level.HEADERS;
            RequestBody requestBody = request.body();
            boolean hasRequestBody = requestBody != null;
            String decodedBody = "";
            Connection connection = chain.connection();
            // chain.connection() is null when no connection is available, e.g. for an application
            // interceptor, so HTTP_1_1 is shown instead.
            Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
            String requestStartMessage = "--> " + request.method() + ' ' + (request.url()) + ' ' + protocol;
            // The body size is added only when headers aren't logged, e.g. at BASIC a POST gives
            // "--> POST <url> http/1.1 (12-byte body)". A length of -1 means unknown.
            requestLog.append(String.format("|   %s", logHeaders || !hasRequestBody ? requestStartMessage
                    : requestStartMessage + " (" + requestBody.contentLength() + "-byte body)"));
            requestLog.append("\n");
            if (logHeaders) {
                if (hasRequestBody) {
                    if (requestBody.contentType() != null) {
                        requestLog.append(String.format("|   %s", ("Content-Type: " + requestBody.contentType())));
                        requestLog.append("\n");
                    }
                    // contentLength() returns -1 when the length is unknown, and then the line is
                    // skipped.
                    if (requestBody.contentLength() != -1) {
                        requestLog.append(String.format("|   %s", ("Content-Length: " + requestBody.contentLength())));
                        requestLog.append("\n");
                    }
                }

                Headers headers = request.headers();
                int headerCount = headers.size();
                for (int i = 0; i < headerCount; i++) {
                    String name = headers.name(i);
                    // Skip headers from the request body as they are explicitly logged above.
                    if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                        requestLog.append(String.format("|   %s", String.format("%s:%s", name, headers.value(i))));
                        requestLog.append("\n");
                    }
                }
                // Every branch closes the request block with the separator and logs it at
                // Log.VERBOSE.
                if (!logBody || !hasRequestBody) {
                    requestLog.append(String.format("|   %s", ("--> END " + request.method())));
                    requestLog.append("\n");
                    requestLog.append("=====================");
                    Logger.log(Log.VERBOSE, "HttpLog", requestLog.toString());
                } else if (bodyEncoded(request.header("Content-Encoding"))) {
                    requestLog.append(String.format("|   %s", ("--> END " + request.method() + " (encoded body omitted)")));
                    requestLog.append("\n");
                    requestLog.append("=====================");
                    Logger.log(Log.VERBOSE, "HttpLog", requestLog.toString());
                } else if (requestBody.contentLength() > 2 * 1024 * 1024) {
                    requestLog.append(String.format("|   %s", ("--> END " + request.method() + " (binary "
                            + requestBody.contentLength() + "-byte body omitted)")));
                    requestLog.append("\n");
                    requestLog.append("=====================");
                    Logger.log(Log.VERBOSE, "HttpLog", requestLog.toString());
                } else {
                    Buffer buffer = new Buffer();
                    // Serializes the body into a local Buffer for logging only. The request passed
                    // to chain.proceed is the same object.
                    requestBody.writeTo(buffer);
                    // UTF-8 is used when there is no content type; otherwise
                    // contentType.charset(UTF8) picks, given UTF-8.
                    Charset charset = UTF8;
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(UTF8);
                    }
                    // readString consumes only the local buffer, which is then discarded.
                    if (isPlaintext(buffer)) {
                        requestLog.append(String.format("|   %s", (buffer.readString(charset))));
                        requestLog.append("\n");
                        requestLog.append(String.format("|   %s", ("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)")));
                        requestLog.append("\n");
                        requestLog.append("=====================");
                        Logger.log(Log.VERBOSE, "HttpLog", requestLog.toString());
                    } else {
                        requestLog.append(String.format("|   %s", ("--> END " + request.method() + " (binary "
                                + requestBody.contentLength() + "-byte body omitted)")));
                        requestLog.append("\n");
                        requestLog.append("=====================");
                        Logger.log(Log.VERBOSE, "HttpLog", requestLog.toString());
                    }
                }
            } else {
                requestLog.append("=====================");
                Logger.log(Log.VERBOSE, "HttpLog", requestLog.toString());
            }

            StringBuilder responseLog = new StringBuilder();
            // Timing starts after the request block is logged, so tookMs covers only chain.proceed
            // and what follows it.
            long startNs = System.nanoTime();
            Response response;
            try {
                response = chain.proceed(request);
                responseLog.append(String.format("======   响应<- %s  ======", request.url()));
                responseLog.append("\n");

            } catch (Exception e) {
                Logger.log(Log.INFO, "HttpLog", String.format("======   响应<- %s  ======", request.url()));
                Logger.log(Log.ERROR, "HttpLog", String.format("|   %s", ("<-- HTTP FAILED: " + e)));
                Logger.log(Log.INFO, "HttpLog", "=====================");
                throw e;
            }
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            // -1 shows as "unknown-length".
            String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
            // At BASIC this gives e.g. "<-- 200 OK <url> (35ms, 512-byte body)". At HEADERS and
            // BODY the size part is replaced by decodedBody, which is still "" at this point,
            // giving "(35ms)".
            responseLog.append(String.format("|   %s", ("<-- " + response.code() + ' ' + (response.message()) + ' '
                    + (response.request().url()) + " (" + tookMs + "ms"
                    + (logHeaders ? decodedBody : ", " + bodySize + " body") + ')')));
            responseLog.append("\n");
            if (logHeaders) {
                Headers headers = response.headers();
                int headerCount = headers.size();
                for (int i = 0; i < headerCount; i++) {
                    responseLog.append(String.format("|   %s", (headers.name(i) + ": " + headers.value(i))));
                    responseLog.append("\n");
                }
                // The body is logged only at BODY level and when HttpHeaders.hasBody accepts the
                // response.
                if (!logBody || !HttpHeaders.hasBody(response)) {
                    responseLog.append(String.format("|   %s", "<-- END HTTP"));
                    responseLog.append("\n");
                    responseLog.append("=====================");
                    Logger.log(Log.INFO, "HttpLog", responseLog.toString());
                } else {
                    BufferedSource source = responseBody.source();
                    // Loads the whole body into the source's buffer without consuming it. Reads
                    // below use clones, so the caller still gets the full body.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(UTF8);
                    }
                    // Gzip bodies are inflated from a clone in 256-byte reads and logged whatever
                    // contentLength is. If inflating fails, decodedBody stays "" and an empty piece
                    // is logged.
                    if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                        // Inflating a clone leaves the buffered compressed bytes for the caller.
                        Buffer clonedBuffer = buffer.clone();
                        ByteArrayOutputStream os = null;
                        GZIPInputStream gis = null;
                        try {
                            os = new ByteArrayOutputStream();
                            gis = new GZIPInputStream(clonedBuffer.inputStream());
                            byte[] chunk = new byte[256];
                            int read;
                            while ((read = gis.read(chunk)) >= 0) {
                                os.write(chunk, 0, read);
                            }
                            // ByteArrayOutputStream.toString() decodes with the platform default
                            // charset, not the charset resolved above.
                            decodedBody = os.toString();
                        } catch (IOException e2) {
                        } finally {
                            try {
                                if (os != null) {
                                    os.close();
                                }
                                if (gis != null) {
                                    gis.close();
                                }
                            } catch (IOException e2) {
                            }
                        }
                        // The gzip branch logs the block itself and returns here, so the shared
                        // ending below is not reached.
                        logChunked(responseLog, decodedBody);
                        responseLog.setLength(0);
                        return response;
                    } else if (contentLength > 2048) {
                        responseLog.append(String.format("|   %s", "<-- END HTTP (large body omitted)"));
                        responseLog.append("\n");
                        responseLog.append("=====================");
                        Logger.log(Log.INFO, "HttpLog", responseLog.toString());
                        responseLog.setLength(0);
                        return response;
                    } else if (contentLength != 0) {
                        logChunked(responseLog, buffer.clone().readString(charset));
                    } else {
                        Logger.log(Log.INFO, "HttpLog", responseLog.toString());
                        Logger.log(Log.INFO, "HttpLog", "=====================");
                    }
                }
            } else {
                responseLog.append("=====================");
                Logger.log(Log.INFO, "HttpLog", responseLog.toString());
            }
            responseLog.setLength(0);
            return response;
        } catch (Throwable undeclared) {
            // Every Throwable, including the IOException from chain.proceed, leaves unchanged. The
            // unchecked rethrow lets this override skip declaring IOException.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // E is inferred as RuntimeException at the call site, so the compiler accepts it. At
        // runtime the original throwable is thrown as is and the method never returns; the
        // caller's throw only satisfies flow analysis.
        throw (E) thrown;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Samples at most the first 64 bytes and decodes at most 16 code points from them.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Control characters other than whitespace mark the body as binary. Tabs and
                // newlines pass because they count as whitespace.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    private boolean bodyEncoded(String contentEncoding) {
        // A null header or "identity" (any case) counts as not encoded.
        return contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding);
    }
}
