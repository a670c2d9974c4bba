package com.valrorel.areeya.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One image shown by RepairImageItemsAdapter: either a stored server image (urlCover and imageId)
 * or a new local photo (image and uri).
 */
public class ImageObject {

    private int imageId;
    private String urlCover = null;
    private Bitmap image;
    private Uri uri;

    public ImageObject() {
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getUrlCover() {
        return urlCover;
    }

    public void setUrlCover(String urlCover) {
        this.urlCover = urlCover;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
