/*
 * One entry of the report image list. It wraps an optional picked media item and derives its row
 * type from it, and ReportImageAdapter uses that type to choose a layout.
 */
package app.ui.model;

import com.luck.picture.lib.entity.LocalMedia;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Item 实体类
 */
public class ReportImageItem implements MultiItemEntity {

    public static final int SELECT_BOX = 0;
    public static final int IMG = 1;

    /**
     * Set only in the constructor and never by a setter, so an item's type cannot change after
     * creation.
     */
    private LocalMedia mLocalMedia;

    public ReportImageItem(LocalMedia localMedia) {
        mLocalMedia = localMedia;
    }

    /**
     * 没有图片时为选择框条目，否则为图片条目
     */
    @Override
    public int getItemType() {
        return mLocalMedia == null ? SELECT_BOX : IMG;
    }

    public LocalMedia getLocalMedia() {
        return mLocalMedia;
    }
}
