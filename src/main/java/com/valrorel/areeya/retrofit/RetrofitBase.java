package com.valrorel.areeya.retrofit;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBase {

    /**
     * Every call builds a new OkHttpClient and Retrofit, so no client, pool or interceptor is
     * shared between callers.
     */
    public static Retrofit getBuilderValrorel() {
        // addHeader appends instead of replacing. A request that already has a User-Agent goes out
        // with both values.
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request modifiedRequest = request.newBuilder()
                        .addHeader("User-Agent", "Retrofit-Sample-App")
                        .build();
                return chain.proceed(modifiedRequest);
            }
        };
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.interceptors().add(headerInterceptor);
        // Each limit is separate: connecting, reading and writing may each take up to 40 seconds.
        clientBuilder.connectTimeout(40L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(40L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(40L, TimeUnit.SECONDS);
        final OkHttpClient client = clientBuilder.build();
        // Retrofit requires the base URL to end in "/". The relative paths in RetrofitService
        // resolve under .../WebService/api/.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("areeya.baseUrl", "https://api.example/WebService/api/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Turns a content Uri into a file path, then labels the part with the MIME type the content
     * resolver reports for that Uri. Where the Uri has no file path, the part is read from the
     * content itself. A null Uri throws NullPointerException.
     */
    public static MultipartBody.Part addMultipartBody(Activity context, String param, Uri imageUri) {
        String path = getRealPathFromURI(context, imageUri);
        if (path == null || path.isEmpty()) {
            // A document provider, or a newer Android, gives no path in the DATA column.
            try (InputStream content = context.getContentResolver().openInputStream(imageUri)) {
                RequestBody image = RequestBody.create(MediaType.parse(context.getContentResolver().getType(imageUri)), Okio.buffer(Okio.source(content)).readByteArray());
                return MultipartBody.Part.createFormData(param, imageUri.getLastPathSegment(), image);
            } catch (IOException e) {
                throw new IllegalArgumentException("Cannot read " + imageUri, e);
            }
        }
        File imagefile = new File(path);
        RequestBody image = RequestBody.create(MediaType.parse(context.getContentResolver().getType(imageUri)), imagefile);
        return MultipartBody.Part.createFormData(param, imagefile.getName(), image);
    }

    /**
     * The part is always labelled image/png, whatever the file holds.
     */
    public static MultipartBody.Part addMultipartBody(String param, File imagePath) {
        RequestBody image = RequestBody.create(MediaType.parse("image/png"), imagePath);
        return MultipartBody.Part.createFormData(param, imagePath.getName(), image);
    }

    /**
     * Reads the MediaStore DATA column of the first row. Gives null when the provider has no such
     * column or no row.
     */
    public static String getRealPathFromURI(Activity context, Uri contentUri) {
        if (contentUri == null) return null;
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return column_index < 0 || !cursor.moveToFirst() ? null : cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
