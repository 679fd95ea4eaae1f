/*
 * Runs HTTP GET and POST requests and reports each outcome through a RequestCallback. send can
 * record the settings in a RequestConfig and replace one parameter with an encrypted, URL-encoded
 * token. It then hands the work to a TaskExecutor Runnable that calls performRequest.
 * performRequest builds the URL or body, reads the whole response, and either returns it as text
 * or writes it to a file with saveFile. When a RequestConfig is present, failures go through
 * scheduleRetry, which counts down the config's retry count and calls send again after a delay.
 */
package g.b.a.n.callback;

import android.os.Handler;

import sdk.ByteStringDecoder;
import sdk.base.core.config.RequestConfig;
import ads.util.CryptoUtil;
import ads.util.DeviceInfo2;
import ads.util.TaskExecutor;
import com.google.gson.Gson;
import app.core.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpClient {
    /**
     * Both are compared with equals in performRequest, and any method string not equal to modeGet
     * takes the POST path.
     */
    public static String modeGet = ByteStringDecoder.decode(new byte[]{}, "");
    public static String modePost = ByteStringDecoder.decode(new byte[]{}, "");

    /**
     * It is built with no Looper argument, so it binds to the Looper of the thread that first
     * loads this class; that thread must have a Looper or construction throws. Only scheduleRetry
     * posts to it, so retries start on that thread.
     */
    public static Handler mainHandler = new Handler();

    /**
     * With a null requestConfig this is a one-shot request. Otherwise every argument is copied
     * into the config and params is rewritten before the request runs, so params must not be null
     * in that case.
     */
    public static void send(
            final int requestId,
            final String method,
            final int timeout,
            final boolean saveInFile,
            final String path,
            final String fileName,
            final String url,
            final HashMap<String, String> headers,
            final HashMap<String, Object> params,
            final RequestCallback requestCallback,
            final Object extra,
            final RequestConfig requestConfig
    ) {
        if (requestConfig != null) {
            requestConfig.setRequestType(requestId);
            requestConfig.setMethod(method);
            requestConfig.setTimeout(timeout);
            requestConfig.setSaveToFile(saveInFile);
            requestConfig.setDirectory(path);
            requestConfig.setFileName(fileName);
            requestConfig.setUrl(url);
            requestConfig.setHeaders(headers);
            requestConfig.setCallback(requestCallback);
            requestConfig.setTag(extra);
            // The token text joins two parameter values, the current time in milliseconds and
            // DeviceInfo2.randomId() with separator strings; a missing parameter is appended as
            // the text null.
            Object objectParam = params.get(ByteStringDecoder.decode(new byte[]{}, ""));
            StringBuilder requestContent = new StringBuilder();
            requestContent.append(objectParam);
            requestContent.append(ByteStringDecoder.decode(new byte[]{}, ""));
            Object timesTemp = params.get(ByteStringDecoder.decode(new byte[]{}, ""));
            requestContent.append(timesTemp);
            requestContent.append(ByteStringDecoder.decode(new byte[]{}, ""));
            requestContent.append(System.currentTimeMillis());
            requestContent.append(ByteStringDecoder.decode(new byte[]{}, ""));
            requestContent.append(DeviceInfo2.randomId());
            try {
                // The removal happens before encryption, so if URL encoding throws, the removed
                // entry stays gone and no encrypted value is put.
                params.remove(ByteStringDecoder.decode(new byte[]{}, ""));
                // The time in the token changes on each call, so a retry that re-enters send
                // encrypts a newly built string.
                String iv = CryptoUtil.getIvString();
                String encrypted = CryptoUtil.encryptString(requestContent.toString(), iv);
                params.put(ByteStringDecoder.decode(new byte[]{}, ""), URLEncoder.encode(encrypted, ByteStringDecoder.decode(new byte[]{}, "")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            requestConfig.setParams(params);
        }
        ((TaskExecutor) null).execute(new Runnable() {
            @Override
            public void run() {
                // The arguments are final so the anonymous Runnable can capture them; params
                // already holds the token at this point.
                performRequest(requestId, method, timeout, saveInFile, path, fileName, url,
                        headers, params, requestCallback, extra, requestConfig);
            }
        });
    }

    /**
     * Writes data to path/fileName, replacing any existing file. mkdir creates only the last
     * directory level, so if the parent of path is missing, the FileOutputStream constructor
     * throws FileNotFoundException.
     */
    public static void saveFile(String path, String fileName, byte[] data) throws IOException {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }

        String filePath = dir + File.separator + fileName;
        File file = new File(filePath);
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        fileOutputStream.write(data);
        fileOutputStream.close();
    }

    /**
     * Blocks while it connects and reads, so it must not run on the Android main thread, where
     * network calls throw. Callbacks are invoked directly on the thread running this method.
     * onFailure receives the HTTP status for a non-200 reply, or 1 to 4 for exceptions as mapped
     * in the catch block.
     */
    public static void performRequest(
            final int requestId,
            final String method,
            final int timeout,
            final boolean saveInFile,
            final String path,
            final String fileName,
            final String url,
            final HashMap<String, String> headers,
            final HashMap<String, Object> params,
            final RequestCallback requestCallback,
            final Object extra,
            final RequestConfig requestConfig
    ) {
        HttpURLConnection connection = null;
        try {
            URL urlObj;
            if (method.equals(modeGet)) {
                StringBuilder sb = new StringBuilder();
                sb.append(url);
                if (params != null) {
                    // Iteration follows HashMap order, not insertion order, and null values are
                    // skipped. Each value is cast to String, so a non-String value throws
                    // ClassCastException and ends in the catch block with code 4.
                    Iterator it = params.entrySet().iterator();
                    boolean firstDone = false;
                    while (it.hasNext()) {
                        Map.Entry p = (Map.Entry) it.next();
                        if (p.getValue() == null) {
                            continue;
                        }
                        // firstDone picks the separator: the first kept pair gets one separator
                        // and every later pair another, then key, a second separator and the
                        // encoded value.
                        if (!firstDone) {
                            firstDone = true;
                            sb.append(ByteStringDecoder.decode(new byte[]{}, ""));
                            sb.append(p.getKey());
                            sb.append(ByteStringDecoder.decode(new byte[]{}, ""));
                            sb.append(
                                    URLEncoder.encode((String) p.getValue(),
                                            ByteStringDecoder.decode(new byte[]{}, ""))
                            );
                        } else {
                            sb.append(ByteStringDecoder.decode(new byte[]{}, ""));
                            sb.append(p.getKey());
                            sb.append(ByteStringDecoder.decode(new byte[]{}, ""));
                            sb.append(
                                    URLEncoder.encode((String) p.getValue(),
                                            ByteStringDecoder.decode(new byte[]{}, ""))
                            );
                        }
                    }
                }
                urlObj = new URL(sb.toString());
            } else {
                urlObj = new URL(url);
            }
            connection = (HttpURLConnection) urlObj.openConnection();
            // The same value, in milliseconds, bounds both connecting and each read, and 0 means
            // no limit.
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);

            if (headers != null) {
                Iterator it = headers.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry k = (Map.Entry) it.next();
                    // Caller headers are added first, so on the JSON path any caller header with
                    // the same name as a fixed property set below is replaced by it.
                    connection.addRequestProperty((String) k.getKey(), (String) k.getValue());
                }
            }

            if (method.equals(modeGet)) {
                connection.setRequestMethod(ByteStringDecoder.decode(new byte[]{}, ""));
            } else {
                connection.setRequestMethod(ByteStringDecoder.decode(new byte[]{}, ""));
                // setDoOutput must be set before getOutputStream is called, or the stream cannot
                // be obtained.
                connection.setDoInput(true);
                connection.setDoOutput(true);

                StringBuilder postParams = new StringBuilder();

                // these request ids send their parameters as a JSON body
                if (requestId == 112 || requestId == 123) {
                    // Here the whole params map is serialised by Gson, so values need not be
                    // Strings as they must on the form path. getBytes() uses the platform default
                    // charset.
                    String jsonObject = new Gson().toJson(params);
                    Logger.warn(ByteStringDecoder.decode(new byte[]{}, ""),
                            ByteStringDecoder.decode(new byte[]{}, "") + jsonObject, true);
                    connection.setRequestProperty(ByteStringDecoder.decode(new byte[]{}, ""),
                            ByteStringDecoder.decode(new byte[]{}, ""));
                    connection.setRequestProperty(ByteStringDecoder.decode(new byte[]{}, ""),
                            ByteStringDecoder.decode(new byte[]{}, ""));
                    connection.setRequestProperty(ByteStringDecoder.decode(new byte[]{}, ""),
                            ByteStringDecoder.decode(new byte[]{}, ""));
                    connection.setRequestProperty(ByteStringDecoder.decode(new byte[]{}, ""),
                            ByteStringDecoder.decode(new byte[]{}, ""));

                    OutputStream outputStream = connection.getOutputStream();
                    outputStream.write(jsonObject.getBytes());
                    outputStream.flush();
                    outputStream.close();
                } else {
                    // Unlike the GET query, null values are kept here and sent as a key with an
                    // empty value; non-null values must be Strings or the cast throws.
                    boolean firstDone = false;
                    if (params != null) {
                        Iterator it = params.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry p = (Map.Entry) it.next();
                            if (!firstDone) {
                                firstDone = true;
                                postParams.append(p.getKey());
                                postParams.append(ByteStringDecoder.decode(new byte[]{}, ""));
                                postParams.append(p.getValue() == null ? "" : URLEncoder.encode((String) p.getValue(), ByteStringDecoder.decode(new byte[]{}, "")));
                            } else {
                                postParams.append(ByteStringDecoder.decode(new byte[]{}, ""));
                                postParams.append(p.getKey());
                                postParams.append(ByteStringDecoder.decode(new byte[]{}, ""));
                                postParams.append(p.getValue() == null ? "" : URLEncoder.encode((String) p.getValue(), ByteStringDecoder.decode(new byte[]{}, "")));
                            }
                        }
                    }

                    OutputStream outputStream = connection.getOutputStream();
                    BufferedOutputStream writer = new BufferedOutputStream(outputStream);
                    writer.write(postParams.toString().getBytes());
                    writer.flush();
                    writer.close();
                    outputStream.close();
                }
            }

            // Only status 200 counts as success; any other code, including 201 or 204, takes the
            // failure path.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                if (requestConfig != null) {
                    Logger.debug(ByteStringDecoder.decode(new byte[]{}, "") + requestConfig.getRetryCount(), true);
                }

                InputStream inputStream = connection.getInputStream();
                BufferedInputStream bufferedReader = new BufferedInputStream(inputStream);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The body is read fully into memory in 1024-byte chunks until read returns -1, so
                // a large response costs its whole size in heap.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = bufferedReader.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                bufferedReader.close();
                inputStream.close();

                byte[] data = byteArrayOutputStream.toByteArray();

                // With no callback the response is read and dropped, and with saveInFile set the
                // file is not written either.
                if (requestCallback == null) {
                    return;
                }
                // Both branches do the same: text is decoded with the platform default charset, or
                // with saveInFile set it is written to path/fileName and reported as an empty
                // string with saved true. A saveFile IOException goes to the catch block.
                if (requestConfig == null) {
                    if (!saveInFile) {
                        requestCallback.onSuccess(requestId, extra, new String(data), false);
                    } else {
                        saveFile(path, fileName, data);
                        requestCallback.onSuccess(requestId, extra, "", true);
                    }
                } else {
                    if (!saveInFile) {
                        requestCallback.onSuccess(requestId, extra, new String(data), false);
                    } else {
                        saveFile(path, fileName, data);
                        requestCallback.onSuccess(requestId, extra, "", true);
                    }
                }

            } else {
                Logger.verbose(urlObj + ByteStringDecoder.decode(new byte[]{}, "") + connection.getResponseCode(), false);
                Logger.verbose(ByteStringDecoder.decode(new byte[]{}, "") + connection.getResponseMessage(), false);
                // Without a config a non-200 reply is reported once, with the HTTP status as the
                // error code.
                if (requestConfig == null) {
                    requestCallback.onFailure(requestId, extra, connection.getResponseCode(), new Exception(connection.getResponseMessage() + ""));
                } else {
                    // scheduleRetry decrements the count before the check below. With retryCount 3
                    // the first two failures schedule retries and the third brings it to 0 and is
                    // reported; with retryCount 1 the first failure is reported and nothing is
                    // retried.
                    scheduleRetry(requestId, method, timeout, saveInFile, path, fileName,
                            url, headers, params, requestCallback, extra, requestConfig);

                    if (requestConfig.getRetryCount() <= 0 && requestCallback != null) {
                        requestCallback.onFailure(requestId, extra, connection.getResponseCode(),
                                new Exception(connection.getResponseMessage() + ""));
                    }
                }
            }
        } catch (Exception ex) {
            if (requestConfig == null) {
                if (requestCallback != null) {
                    // MalformedURLException and SocketTimeoutException are both subclasses of
                    // IOException, so they are tested first; otherwise they would get code 3.
                    if (ex instanceof MalformedURLException) {
                        requestCallback.onFailure(requestId, extra, 1, ex);
                    } else if (ex instanceof SocketTimeoutException) {
                        requestCallback.onFailure(requestId, extra, 2, ex);
                    } else if (ex instanceof IOException) {
                        requestCallback.onFailure(requestId, extra, 3, ex);
                    } else {
                        requestCallback.onFailure(requestId, extra, 4, ex);
                    }
                }
            } else {
                // This uses the same countdown as a non-200 reply: the callback hears of the
                // failure only on the attempt that brings the count to 0 or below.
                scheduleRetry(requestId, method, timeout, saveInFile, path, fileName,
                        url, headers, params, requestCallback, extra, requestConfig);

                if (requestConfig.getRetryCount() <= 0 && requestCallback != null) {
                    Logger.debug(ByteStringDecoder.decode(new byte[]{}, ""), true);
                    if (ex instanceof MalformedURLException) {
                        requestCallback.onFailure(requestId, extra, 1, ex);
                    } else if (ex instanceof SocketTimeoutException) {
                        requestCallback.onFailure(requestId, extra, 2, ex);
                    } else if (ex instanceof IOException) {
                        requestCallback.onFailure(requestId, extra, 3, ex);
                    } else {
                        requestCallback.onFailure(requestId, extra, 4, ex);
                    }

                }
            }
        } finally {
            // This runs on every exit, including the early return when there is no callback.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * requestConfig must not be null. Each call uses up one attempt; when the count is still above
     * 0, send runs again after 3000 ms through mainHandler. A count that is already 0 or below
     * only drops further, and nothing is scheduled.
     */
    public static void scheduleRetry(
            final int requestId,
            final String method,
            final int timeout,
            final boolean saveInFile,
            final String path,
            final String fileName,
            final String url,
            final HashMap<String, String> headers,
            final HashMap<String, Object> params,
            final RequestCallback requestCallback,
            final Object extra,
            final RequestConfig requestConfig
    ) {
        requestConfig.setRetryCount(requestConfig.getRetryCount() - 1);
        if (requestConfig.getRetryCount() <= 0) {
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.debug(ByteStringDecoder.decode(new byte[]{}, "") + url, true);
                // One fixed entry is put into params before resending, overwriting any value under
                // that key, and this map is the same object the caller passed in.
                params.put(ByteStringDecoder.decode(new byte[]{}, ""), ByteStringDecoder.decode(new byte[]{}, ""));
                send(requestId, method, timeout, saveInFile, path, fileName, url,
                        headers, params, requestCallback, extra, requestConfig);
            }
        }, 3000L);
    }
}
