/*
 * Wraps one picked media item as an entry for a multi-type list adapter, where the entry's view
 * type depends on whether media is present.
 */
package com.bellalor.reward.ui.adapter.bean;

import com.luck.picture.lib.entity.LocalMedia;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SuggestReportBean implements MultiItemEntity {

    public static final int IMG = 1;

    public static final int SELECT_BOX = 0;

    public LocalMedia mLocalMedia;

    public LocalMedia getLocalMedia() {
        return mLocalMedia;
    }

    public SuggestReportBean(LocalMedia localMedia) {
        mLocalMedia = localMedia;
    }

    @Override
    public int getItemType() {
        // Null media gives the select-box entry.
        return mLocalMedia == null ? SELECT_BOX : IMG;
    }
}
