package app.upload;

import h.a.h_2;

import j.w;

import m.m_2;
import m.s.l_2;
import m.s.o;
import m.s.q;

import app.api.response.ApiResponse;
import app.upload.model.UploadedImage;

public interface FileApi {

    /**
     * Sends one image as the body part. The reply holds its URL, width and height.
     */
    @l_2
    @o("/app/pri/file/uploadImage")
    h_2<m_2<ApiResponse<UploadedImage>>> uploadImage(
            @q w.b_2 body
    );

}
