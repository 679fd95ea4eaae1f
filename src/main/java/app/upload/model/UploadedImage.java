/*
 * Holds the result of FileApi.uploadImage: an image URL together with its width and height, all
 * kept as Strings.
 */
package app.upload.model;

public class UploadedImage {

    /**
     * Width and height are text, so parse them before doing arithmetic; Integer.parseInt("640")
     * gives 640, and null or non-numeric text throws NumberFormatException.
     */
    private String width;
    private String height;
    private String imageUrl;

    /**
     * The arguments run url, width, height. Because all three are Strings, passing them in the
     * wrong order still compiles and stores the wrong values. Declaring this constructor also
     * removes the implicit no-arg one.
     */
    public UploadedImage(String imageUrl, String width, String height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    /**
     * 图片高度
     */
    public String getHeight() {
        return height;
    }

    /**
     * 访问图片的链接url
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 图片宽度
     */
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
