/*
 * Turns text into a QR code bitmap and can draw a logo over its centre. encodeQrCode asks ZXing
 * for the module matrix and trims it with crop. It then paints each module black or white into a
 * bitmap. Finally it passes that bitmap, together with the logo, to overlay.
 */
package app.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.StringDecoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtil {
    /**
     * Returns null when the background is null or has zero size, or when drawing throws. Returns
     * the background unchanged when the logo is null or has zero size. In all other cases it
     * returns a new ARGB_8888 bitmap the size of the background.
     */
    public static Bitmap overlay(Bitmap file, Bitmap bitmap) {
        Bitmap bitmap2;
        Bitmap bitmap3 = null;
        if (file == null) {
            return null;
        }
        if (bitmap == null) {
            return file;
        }
        int width = file.getWidth();
        int height = file.getHeight();
        int width2 = bitmap.getWidth();
        int height2 = bitmap.getHeight();
        if (width == 0 || height == 0) {
            return null;
        }
        if (width2 == 0 || height2 == 0) {
            return file;
        }
        // The overlay is scaled to a fifth of the background's width and centred.
        float f = (((width * 1.0f) / 5.0f) * 1.0f) / width2;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(file, 0.0f, 0.0f, (Paint) null);
            // The canvas is scaled around its centre, and the logo is drawn at its centred,
            // unscaled position, so the logo's centre stays on the pivot point.
            canvas.scale(f, f, width / 2, height / 2);
            canvas.drawBitmap(bitmap, (width - width2) / 2, (height - height2) / 2, (Paint) null);
            canvas.save();
            canvas.restore();
            bitmap2 = result;
        } catch (Exception e) {
            e.getStackTrace();
            bitmap2 = null;
        }
        if (bitmap2 != null) {
            return bitmap2;
        }
        return bitmap3;
    }

    // Copies the bounded area of the matrix into a new, smaller matrix.
    public static BitMatrix crop(BitMatrix matrix) {
        // ZXing returns the left, top, width and height of the set modules, or null for a matrix
        // with no set modules. In the null case this method throws, and encodeQrCode turns that
        // into a null result.
        int[] rect = matrix.getEnclosingRectangle();
        int width = rect[2] + 1;
        int height = rect[3] + 1;
        BitMatrix result = new BitMatrix(width, height);
        result.clear();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (matrix.get(rect[0] + x, rect[1] + y)) {
                    result.set(x, y);
                }
            }
        }
        return result;
    }

    public static Bitmap encodeQrCode(String content, int width, int height, Bitmap logo) {
        Bitmap bitmap2;
        try {
            Hashtable hashtable = new Hashtable();
            hashtable.put(EncodeHintType.CHARACTER_SET, StringDecoder.decode(new byte[]{}, ""));
            // Level H keeps the code readable even when part of it is covered, as the logo drawn
            // by overlay covers it.
            hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Because of the crop, the bitmap takes the size of the code itself rather than the
            // requested width and height, which only guide how ZXing scales the modules.
            BitMatrix matrix = crop(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hashtable));
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row. -16777216 is opaque black (0xFF000000) and
                        // -1 is opaque white.
                        pixels[(y * matrixWidth) + x] = -16777216;
                    } else {
                        pixels[(y * matrixWidth) + x] = -1;
                    }
                }
            }
            bitmap2 = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap2.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return overlay(bitmap2, logo);
        } catch (Exception e) {
            bitmap2 = null;
            return bitmap2;
        }
    }
}
