/*
 * Saves an image, given either as a URL or as base64 text, into a folder under the DCIM directory
 * of external storage, then notifies the app by broadcast and toast. saveImage is the entry point:
 * from Android M on it checks a runtime permission and stops with a toast if it is not granted,
 * creates the folder, then sends valid URLs to downloadBitmap and anything else to
 * saveBase64Image. downloadBitmap decodes the HTTP response into a Bitmap and hands it to
 * saveBitmap, which writes it as JPEG. Every toast is posted through runOnUiThread and only while
 * the activity is non-null and not finishing.
 */
package ads.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.webkit.URLUtil;
import android.widget.Toast;

import app.ByteStringDecoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageSaver {
    /**
     * Built once at class load and ends with a separator, so file names can be appended directly;
     * saveImage creates the folder before either save path writes into it.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + ByteStringDecoder.decode(new byte[]{}, "") + File.separator;

    public ImageSaver() {
    }

    public static void saveBitmap(Bitmap bitmap, String str, final Activity activity) {
        // The file name is the current time in milliseconds followed by a fixed suffix.
        final File file = new File(CACHE_DIR, System.currentTimeMillis() + ByteStringDecoder.decode(new byte[]{}, ""));
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the top JPEG quality; the bitmap is re-encoded as JPEG whatever
            // format it was downloaded in.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            if (activity != null && !activity.isFinishing()) {
                // The broadcast carries the new file's URI so receivers can pick the file up; it
                // is sent only on success and only while the activity is alive.
                activity.sendBroadcast(new Intent(ByteStringDecoder.decode(new byte[]{}, ""), Uri.fromFile(file)));
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, ByteStringDecoder.decode(new byte[]{}, ""), 0).show();
                    }
                });
            }
        } catch (IOException e) {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                      Toast.makeText(activity, ByteStringDecoder.decode(new byte[]{}, ""), 0).show();
                    }
                });
            }
        }
    }

    public static void saveImage(String str, Activity activity) {
        // Runtime permissions exist only from API 23, so older versions skip this check; a null
        // activity also skips it and the save goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null && activity.checkSelfPermission(ByteStringDecoder.decode(new byte[]{}, "")) != PackageManager.PERMISSION_GRANTED) {
            if (!activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, ByteStringDecoder.decode(new byte[]{}, ""), 0).show();
                    }
                });
            }
            return;
        }
        File file = new File(CACHE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Any string that is not a valid URL, such as a data URI, is treated as base64 image data.
        if (URLUtil.isValidUrl(str)) {
            downloadBitmap(str, activity);
        } else {
            saveBase64Image(str, activity);
        }
    }

    public static void downloadBitmap(String str, Activity activity) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            // getContentLength already opens the connection to read the headers, so the later
            // connect call does not open a second one.
            int contentLength = httpURLConnection.getContentLength();
            httpURLConnection.connect();
            InputStream inputStream = httpURLConnection.getInputStream();
            // An unknown length (-1) cannot size the buffer, so the default size is used then.
            BufferedInputStream bufferedInputStream = contentLength > 0 ? new BufferedInputStream(inputStream, contentLength) : new BufferedInputStream(inputStream);

            // decodeStream returns null when the bytes are not a decodable image; then nothing is
            // saved and no toast is shown.
            final Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            inputStream.close();
            if (bitmap != null) {
                saveBitmap(bitmap, str, activity);
            }
        } catch (Exception e) {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, ByteStringDecoder.decode(new byte[]{}, ""), 0).show();
                    }
                    });
            }
        }
    }

    public static boolean saveBase64Image(String str, Activity activity) {
        final File file = new File(CACHE_DIR, System.currentTimeMillis() + ByteStringDecoder.decode(new byte[]{}, ""));
        try {
            // Keeps the text after the first marker; if the marker is absent indexOf returns -1,
            // so the +1 makes the whole string the base64 input.
            String encoded = str.substring(str.indexOf(ByteStringDecoder.decode(new byte[]{}, "")) + 1, str.length());
            String filePath = file.toString();
            // Flag 0 is Base64.DEFAULT; malformed base64 throws IllegalArgumentException, which
            // the catch below turns into a false return.
            byte[] bytes = Base64.decode(encoded, 0);
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] < 0) {
                    bytes[i] = (byte) (bytes[i] + 256);
                }
            }
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            Intent intent = new Intent(ByteStringDecoder.decode(new byte[]{}, ""));
            intent.setData(Uri.fromFile(file));
            if (activity != null) {
                activity.sendBroadcast(intent);
            }
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, ByteStringDecoder.decode(new byte[]{}, ""), 0).show();
                    }
                    });
            }
            return false;
        } catch (Throwable throwable) {
            Intent intent = new Intent(ByteStringDecoder.decode(new byte[]{}, ""));
            intent.setData(Uri.fromFile(file));
            if (activity != null) {
                activity.sendBroadcast(intent);
            }
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, ByteStringDecoder.decode(new byte[]{}, ""), 0).show();
                    }
                });
            }
            throw throwable;
        }
        // Success path: the broadcast and toast follow the completed write, and true is returned.
        Intent intent = new Intent(ByteStringDecoder.decode(new byte[]{}, ""));
        intent.setData(Uri.fromFile(file));
        if (activity != null) {
            activity.sendBroadcast(intent);
        }
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, ByteStringDecoder.decode(new byte[]{}, ""), 0).show();
                }
            });
        }
        return true;
    }
}
