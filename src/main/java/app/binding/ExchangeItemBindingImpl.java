/*
 * Binds one ExchangeProductBean to a card row. setItem stores the bean, raises dirty bit 0 and
 * requests a rebind. executeBindings later reads the bean's name, lucky score and first image and
 * writes them to three views. The flag word is shared by these calls under a lock on the instance,
 * and invalidateAll sets bit 1 so that a full pass also runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.StringDecoder;
import app.exchange.model.ExchangeProductBean;
import app.binding2.ImageBindingAdapters;

import com.lihang.ShadowLayout;

public class ExchangeItemBindingImpl extends ExchangeItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // With no id map, every one of the four slots is filled from the layout's binding tags
        // rather than from view ids.
        viewsWithIds = null;
    }

    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final TextView waresNameView;
    public long dirtyFlags = -1L;

    public ExchangeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public ExchangeItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3]);

        // Each bound view's lookup tag is cleared once it has been resolved into a field, before
        // setRootTag claims the root.
        this.imageView.setTag(null);
        this.shadowLayout = (ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.waresNameView = (TextView) bindings[2];
        this.waresNameView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the item; it is the same id that setItem passes to notifyPropertyChanged.
        if (6 == variableId) {
            setItem((ExchangeProductBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ExchangeProductBean item) {
        this.item = item;
        synchronized (this) {
            // OR keeps any bit already pending: for example, 2 from invalidateAll becomes 3, and
            // the next pass still runs.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        // Schedules executeBindings instead of running it at once, so several setter calls can
        // collapse into one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears under the lock, so a setItem arriving mid-pass raises a
            // fresh bit and leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ExchangeProductBean item = this.item;
        int luckeSingleNum = 0;
        java.lang.String luckData = null;
        String waresName = null;
        java.lang.String listPrime = null;
        java.lang.String luckeSingleStr = null;
        java.util.List<java.lang.String> listData = null;

        // Mask 3 covers bit 0 (item changed) and bit 1 (full rebind).
        if ((dirtyFlags & 3) != 0) {


            // A null item leaves the name and image list null and the score at 0, so the name text
            // is cleared and the score text is built from 0.
            if (item != null) {
                // read item.waresName
                waresName = item.getWaresName();
                // read item.luckyScoreNum
                luckeSingleNum = item.getLuckyScoreNum();
                // read item.waresImgageArr
                listData = item.getWaresImgageArr();
            }

            // Runs even for a null item; a score of 0 becomes the string "0".
            luckData = java.lang.String.valueOf(luckeSingleNum);

            // Only the first image URL is used; getFromList returns null for an index past the
            // end, so an empty list leads to a null URL.
            if (listData != null) {
                // read item.waresImgageArr[0]
                listPrime = getFromList(listData, 0);
            }
            // The format pattern is decoded on every pass from the byte array and key, and it
            // receives the score string as its only argument.
            java.lang.String formatString =
                    StringDecoder.decode(new byte[]{65, 23, -115, -35, -31, -116, -1, -17}, "d2cede");
            luckeSingleStr = java.lang.String.format(formatString, luckData);
        }

        if ((dirtyFlags & 3) != 0) {
            // Loads the first image into imageView with the literal arguments 8, true and false; a
            // null URL is passed through when there is no image.
            ImageBindingAdapters.bindCroppedImageWithBorders(
                    this.imageView, listPrime, 8, true, false);

            // titleView shows the formatted score and waresNameView shows the product name.
            TextViewBindingAdapter.setText(this.titleView, luckeSingleStr);
            TextViewBindingAdapter.setText(this.waresNameView, waresName);
        }
    }
}
