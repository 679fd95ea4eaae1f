/*
 * Downloads an image over HTTP in one blocking call and decodes it into a Bitmap, returning null
 * on any failure. The response body is copied into memory in 1 KB chunks before decoding, and the
 * finally block disconnects and closes whichever of the connection and streams were opened, on
 * success and on failure alike.
 */
package app.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoader {

    /**
     * Does network I/O on the calling thread, so it must be called off the Android main thread or
     * the platform throws NetworkOnMainThreadException, which the generic catch turns into a null
     * result.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;//转字节输出流
        try {
            URL url1 = new URL(url);
            urlConnection = (HttpURLConnection) url1.openConnection();//打开链接
            // Both limits are 10 seconds; a stalled connect or read throws a
            // SocketTimeoutException, an IOException caught below.
            urlConnection.setReadTimeout(10000);//读取超时
            urlConnection.setConnectTimeout(10000);//连接超时
            urlConnection.setDoInput(true);
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();//获取服务器的数据
            baos = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int count;
            // read returns -1 at end of stream; the last chunk can be shorter than 1024 bytes, so
            // only count bytes are written.
            while ((count = inputStream.read(bytes)) != -1) {
                baos.write(bytes, 0, count);//写出
            }
            byte[] date = baos.toByteArray();
            // decodeByteArray returns null for bytes that are not a decodable image, so null may
            // mean bad data as well as a network error.
            bitmap = BitmapFactory.decodeByteArray(date, 0, date.length);//把数据变成一个Bitmap
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //关闭
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
