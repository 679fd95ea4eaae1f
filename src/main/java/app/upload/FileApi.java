/*
 * Declares one Retrofit multipart upload: the caller builds a MultipartBody.Part that carries its
 * own name, filename and body, and gets back an Observable of the HTTP Response wrapping an
 * UploadedImage.
 */
package app.upload;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import app.api.response.ApiResponse;
import app.upload.model.UploadedImage;

public interface FileApi {

    @Multipart
    @POST("/app/pri/file/uploadImage")
    Observable<Response<ApiResponse<UploadedImage>>> uploadImage(
            @Part MultipartBody.Part body
    );

}
