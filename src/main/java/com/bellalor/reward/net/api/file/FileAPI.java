package com.bellalor.reward.net.api.file;

import com.bellalor.reward.net.api.base.CommonResponseBean;
import com.bellalor.reward.net.api.file.bean.UploadImageBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.Response;

/**
 * 文件api
 */
public interface FileAPI {

    /**
     * 上传图片文件
     */
    @Multipart
    @POST("/app/pri/file/uploadImage")
    Observable<Response<CommonResponseBean<UploadImageBean>>> uploadImage(@Part MultipartBody.Part parts);
}
