/*
 * Static helpers shared across screens: Glide image loading into ImageViews with placeholder
 * drawables, an optional fixed size or a circular crop, switching the app locale, checking email
 * syntax, showing an OK dialog titled with the app name, hiding the soft keyboard and shrinking an
 * image file in place. The methods keep no state and do not call one another, and each takes the
 * Context, Activity or view it acts on. updateLanguage changes the process default Locale, which
 * SharedPrefs.getCurrentLanguage then reports.
 */
package com.valrorel.areeya.custom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valrorel.areeya.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Functions {

    /**
     * Loads pathUrl with the square drawable shown while loading and left in place if the load
     * fails.
     */
    public static void glideImageSquare(Context context, String pathUrl, ImageView view) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.img_iph_square)
                .placeholder(R.drawable.img_iph_square);

        Glide.with(context)
                .load(pathUrl)
                .apply(options)
                .into(view);
    }

    /**
     * Same as glideImageSquare, but override asks Glide for width by height pixels as the target
     * size instead of the view's measured size, so 200, 200 requests a bitmap sized for 200 by
     * 200.
     */
    public static void glideImageBySize(Context context, String pathUrl, ImageView view, int width, int height) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.img_iph_square)
                .placeholder(R.drawable.img_iph_square)
                .override(width, height);

        Glide
                .with(context)
                .load(pathUrl)
                .apply(options)
                .into(view);
    }

    /**
     * Differs from glideImageSquare only in the drawable used as placeholder and on error.
     */
    public static void glideImageDefault(Context context, String pathUrl, ImageView view) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.img_iph_default)
                .placeholder(R.drawable.img_iph_default);

        Glide.with(context)
                .load(pathUrl)
                .apply(options)
                .into(view);
    }

    /**
     * resourceId is an int, so Glide treats it as a resource id and not as a URL.
     */
    public static void glideImageCircle(Context context, int resourceId, ImageView imageView) {
        // asBitmap is needed so the target gets a Bitmap it can wrap in a RoundedBitmapDrawable,
        // and centerCropTransform first crops it to fill the view.
        Glide.with(context)
                .asBitmap()
                .load(resourceId)
                .apply(RequestOptions.centerCropTransform())
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // super shows the plain bitmap first, and the next lines replace it with a
                        // circular drawable built from the same bitmap, so the view ends up with
                        // the circle.
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // setCircular uses a radius of half the shorter side, so a non-square
                        // bitmap is cut to a circle the size of its smaller dimension.
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Loads from a URL instead of a resource id and shows the technician profile drawable while
     * loading. No error drawable is set.
     */
    public static void glideImageCircleWithUrl(Context context, String pathUrl, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_iph_technician_icon_profile)
                .centerCrop();

        Glide.with(context)
                .asBitmap()
                .load(pathUrl)
                .apply(options)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * language is a code such as SharedPrefs.TH or SharedPrefs.EN. Setting the default Locale
     * makes SharedPrefs.getCurrentLanguage return it, and updateConfiguration makes this context's
     * resources choose strings for that locale. Text already set on views does not change on its
     * own.
     */
    public static void updateLanguage(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, null);
    }


    public static boolean isValidEmail(String email) {
        Pattern pattern;
        Matcher matcher;

        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)"
                + "*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * The OK button only dismisses the dialog. Each "\r\n" in message becomes a line break inside
     * a centred paragraph, while a lone "\n" is left and HTML parsing turns it into a space.
     * Characters such as < in message are read as markup, and a null message throws
     * NullPointerException.
     */
    public static void setAlertDialog(String message, Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(Html.fromHtml("<p style='text-align: center;'>" + message.replace("\r\n", "<br />") + "</p>"))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same dialog, but the OK button runs the caller's listener. AlertDialog closes the dialog
     * after a button click whether or not the listener dismisses it.
     */
    public static void setAlertDialog(String message, Activity activity, DialogInterface.OnClickListener
            onClickListener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(Html.fromHtml("<p style='text-align: center;'>" + message.replace("\r\n", "<br />") + "</p>"))
                .setPositiveButton(R.string.ok, onClickListener)
                .show();
    }

    /**
     * Uses the window token of the currently focused view. With no view focused, no text field
     * has the keyboard and nothing is done.
     */
    public static void hideKeyBoard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was opened implicitly or by the user.
        if (activity.getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Shrinks an image file in place. The first pass reads only the image's dimensions, a loop
     * picks a power-of-two sample size, the second pass decodes at that size, and the result is
     * written over the same file as JPEG at quality 50. Returns the same File object.
     */
    public static File reduceImageSize(File file) {
        try {
            // BitmapFactory options to downsize the image
            int tagetSize = 60;

            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds the decode below returns no bitmap and only fills outWidth
            // and outHeight, so no pixel memory is allocated.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            // factor of downsizing the image

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // A 1000 by 800 image gives half-sizes 500/400, 250/200, 125/100 and then 62/50, so
            // scale stops at 8 and the decode yields about 125 by 100. An image with either side
            // under 120 keeps scale 1.
            while (o.outWidth / scale / 2 >= tagetSize &&
                    o.outHeight / scale / 2 >= tagetSize) {
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // BitmapFactory rounds inSampleSize down to a power of two. The loop already produces
            // one, so it is used as it is.
            o2.inSampleSize = scale;
            // A new stream is opened because the bounds pass closed the first one.
            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();
            // A file that cannot be decoded is left as it is.
            if (selectedBitmap == null) return null;

            // here i override the original image file
            file.createNewFile();
            // createNewFile leaves an existing file as it is. Opening FileOutputStream truncates
            // it, so the original bytes are gone before the new ones are written.
            FileOutputStream outputStream = new FileOutputStream(file);

            // The output is JPEG even if the file held another format, while the file name stays
            // the same.
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);

            return file;
        } catch (Exception e) {
            // Any exception returns null instead of the file, as an undecodable file does.
            return null;
        }
    }

}
