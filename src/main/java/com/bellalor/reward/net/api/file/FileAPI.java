package com.bellalor.reward.net.api.file;

import com.bellalor.reward.net.api.base.CommonResponseBean;
import com.bellalor.reward.net.api.file.bean.UploadImageBean;

import k.D;

import n.c.j_2;
import n.c.m_2;
import n.c.o;
import n.v;

/**
 * 文件api
 */
public interface FileAPI {

    /**
     * 上传图片文件
     */
    @j_2
    @m_2("/app/pri/file/uploadImage")
    i.a.j_2<v<CommonResponseBean<UploadImageBean>>> uploadImage(@o D.b_2 parts);
}
