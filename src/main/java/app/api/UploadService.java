package app.api;

import android.content.Context;

import app.StringDecoder;
import app.api.response.ApiResponse;
import app.net.observer.BaseObserver;
import app.service.base.BaseService;
import app.upload.FileApi;
import app.upload.model.UploadedImage;
import j.b0;
import j.v;
import j.w;

import java.io.File;

public class UploadService extends BaseService {

    public FileApi uploadApi;

    public UploadService(Context context) {
        super(context);
        this.uploadApi = mAPIGenerator.getAPI(FileApi.class);
    }

    public void uploadImage(String imagePath, BaseObserver<ApiResponse<UploadedImage>> observer) {
        File imageFile = new File(imagePath);
        String imageType = StringDecoder.decode(new byte[]{}, "");
        b0 requestBody = b0.c(v.c(imageType), imageFile);

        String imageName = StringDecoder.decode(new byte[]{}, "");
        w.b_2 bodyPart = w.b_2.b(imageName, imageFile.getName(), requestBody);

        subscribe(uploadApi.uploadImage(bodyPart), observer);
    }
}
