/*
 * Shrinks an image file in place. It reads the image bounds, picks a power-of-two sample size,
 * decodes a smaller bitmap and writes it back over the same file as JPEG at quality 60. It returns
 * the same File on success, and null if decoding fails or any exception is thrown.
 */
package com.valrorel.areeya.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileSize {
    public static File reduceImageSize(File file) {
        try {
            final BitmapFactory.Options o = new BitmapFactory.Options();
            // Only the dimensions are read here; no pixels are decoded.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            final int REQUIRED_SIZE = 60;
            int scale = 1;
            // Doubles scale while one more halving keeps both sides at least 60. For example, a
            // 1000x800 image goes to 2, 4 and 8 and stops because 800/8/2 is 50, so it is decoded
            // at about 125x100.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE)
                scale *= 2;
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();
            // A file that cannot be decoded is left as it is.
            if (selectedBitmap == null) return null;

            // overwrite the original image file
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
            outputStream.close();
            return file;
        } catch (Exception e) {
            return null;
        }

    }
}
