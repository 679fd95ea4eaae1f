/*
 * Shows picked report images plus a select box in one RecyclerView, mapping each ReportImageItem
 * type to its own layout. Only image rows get data: the media's path is loaded into the row's
 * ImageView through the rounded-image loader. Select-box rows keep their layout as inflated.
 */
package app.reward.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luckyeee.android.R;

import app.device.ImageUtils;
import app.ui.model.ReportImageItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class ReportImageAdapter extends BaseMultiItemQuickAdapter<ReportImageItem, BaseViewHolder> {

    public ReportImageAdapter(List<ReportImageItem> data) {
        super(data);
        // The types match ReportImageItem.getItemType, which returns IMG when media is set and
        // SELECT_BOX when it is null.
        addItemType(ReportImageItem.IMG, R.layout.item_suggest_report_img);
        addItemType(ReportImageItem.SELECT_BOX, R.layout.item_suggest_report_select);
    }

    // 绑定条目数据，只有图片条目需要加载图片
    @Override
    public void convert(BaseViewHolder baseViewHolder, ReportImageItem reportImageItem) {
        if (baseViewHolder.getItemViewType() == ReportImageItem.IMG) {
            LocalMedia localMedia = reportImageItem.getLocalMedia();
            // An image-type row with no media is left unbound instead of loading a null path.
            if (localMedia == null) {
                return;
            }
            String path = localMedia.getPath();
            ImageView imageView = baseViewHolder.getView(R.id.iv_img);
            ImageUtils.loadRoundedImage(imageView.getContext(), path, imageView, 6);
        }

    }
}
