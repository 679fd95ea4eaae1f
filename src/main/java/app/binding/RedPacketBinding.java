/*
 * Binds the red packet layout. The static table maps eighteen view ids to slots 1–18, and
 * mapBindings fills a 19-slot array from the inflated root. The constructor casts those slots into
 * the base class's argument order and keeps slot 0 as the root RelativeLayout. No expressions are
 * bound, so the dirty flags only record that a pass is pending: invalidateAll sets one bit,
 * requestRebind schedules executeBindings, and executeBindings clears the flags without touching a
 * view. A view model passed under variable id 9 is accepted and ignored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luckyeee.android.R;

public class RedPacketBinding extends RedPacketBaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is the index of its view in the bindings array, and the constructor casts
        // depend on it. For example, R.id.iv_back maps to slot 18, which becomes the ivBack
        // argument, so changing a number here means changing the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.sl_activity_rule, 2);
        sViewsWithIds.put(R.id.sl_progress, 3);
        sViewsWithIds.put(R.id.sl_total_progress, 4);
        sViewsWithIds.put(R.id.view_total_progress, 5);
        sViewsWithIds.put(R.id.fl_progress_curr, 6);
        sViewsWithIds.put(R.id.tv_total_count, 7);
        sViewsWithIds.put(R.id.tv_lucky_num, 8);
        sViewsWithIds.put(R.id.sl_content, 9);
        sViewsWithIds.put(R.id.iv_lucky_title, 10);
        sViewsWithIds.put(R.id.iv_net_img, 11);
        sViewsWithIds.put(R.id.tv_net_title, 12);
        sViewsWithIds.put(R.id.sl_button, 13);
        sViewsWithIds.put(R.id.tv_btn_text, 14);
        sViewsWithIds.put(R.id.ll_countdown, 15);
        sViewsWithIds.put(R.id.tv_time_countdown, 16);
        sViewsWithIds.put(R.id.progress_tips, 17);
        sViewsWithIds.put(R.id.iv_back, 18);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public RedPacketBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count: index 0 for the root plus the 18 id-mapped views. No layouts are
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public RedPacketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, since this layout binds no expressions.
        super(bindingComponent, root, 0
            , (com.bellalor.reward.ui.view.RedPacketProgressView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (com.bellalor.reward.ui.view.LuckyProgressTipsView) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.lihang.ShadowLayout) bindings[2]
            , (com.lihang.ShadowLayout) bindings[13]
            , (com.lihang.ShadowLayout) bindings[9]
            , (com.lihang.ShadowLayout) bindings[3]
            , (com.lihang.ShadowLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root, so the binding
        // can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This must come last. The field initializer has already set mDirtyFlags to all ones after
        // super returned, and this call narrows it to the single 0x2 bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only whether the value is nonzero matters, because executeBindings reads no
                // individual bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted, and any other id returns false so the caller knows the layout has
        // no such variable. A non-null value of another type throws ClassCastException at the
        // cast.
        if (9 == variableId) {
            setViewModel((app.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.viewmodel.HomeViewModel ViewModel) {
        // not bound by this layout
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only clears the pending state, and
            // hasPendingBindings returns false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
