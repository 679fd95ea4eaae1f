/*
 * Uploads one image file as a multipart form part. The media type and form field name come from
 * decoded strings, and the part's file name is the file's own name.
 */
package app.api;

import android.content.Context;

import app.StringDecoder;
import app.api.response.ApiResponse;
import app.net.observer.BaseObserver;
import app.service.base.BaseService;
import app.upload.FileApi;
import app.upload.model.UploadedImage;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

public class UploadService extends BaseService {

    public FileApi uploadApi;

    public UploadService(Context context) {
        super(context);
        this.uploadApi = client.getAPI(FileApi.class);
    }

    public void uploadImage(String imagePath, BaseObserver<ApiResponse<UploadedImage>> observer) {
        // The path is not checked here. A missing file only surfaces when OkHttp reads it while
        // writing the body.
        File imageFile = new File(imagePath);
        String imageType = StringDecoder.decode(new byte[]{}, "");
        // MediaType.get throws IllegalArgumentException if the decoded string is not a valid media
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.get(imageType), imageFile);

        String imageName = StringDecoder.decode(new byte[]{}, "");
        MultipartBody.Part bodyPart = MultipartBody.Part.createFormData(imageName, imageFile.getName(), requestBody);

        subscribe(uploadApi.uploadImage(bodyPart), observer);
    }
}
