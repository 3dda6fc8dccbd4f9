/*
 * Encodes text with ZXing into a 300 by 300 module matrix and copies it pixel by pixel into an
 * ARGB bitmap.
 */
package com.belvevex.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片
 */
public class QrCodeUtils {
    private static final int SIZE = 300;

    /** A black-on-white QR code of the text, or null when it cannot be encoded. */
    public static Bitmap createQrBitmap(String text) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-Latin text such as Chinese encode; margin 1 keeps a thin quiet zone.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Row-major order: pixel (x, y) sits at index y * 300 + x.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // Any exception from encoding or from building the bitmap yields null, so callers must
            // check for it.
            return null;
        }
    }
}
