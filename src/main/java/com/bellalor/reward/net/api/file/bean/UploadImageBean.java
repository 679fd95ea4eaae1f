/*
 * Holds the payload returned by FileAPI.uploadImage: the uploaded image's URL plus its width and
 * height. Values come either through the constructor or through the setters.
 */
package com.bellalor.reward.net.api.file.bean;

public class UploadImageBean {

    public String imageUrl;
    /**
     * Width and height are kept as strings, so numeric use needs parsing first, and
     * Integer.parseInt throws on null, empty or non-numeric text.
     */
    public String width;
    public String height;

    public UploadImageBean(String imageUrl, String width, String height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    public String getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
