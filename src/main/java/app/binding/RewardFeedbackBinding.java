/*
 * Binds a feedback layout with no data-bound expressions. The constructor locates the root and
 * twelve id-mapped views with mapBindings, hands the views to the base class and marks the binding
 * dirty; executeBindings then only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellalor.reward.ui.view.RewardTitle;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import app.viewmodel.SettingsViewModel;

public class RewardFeedbackBinding extends AbstractRewardBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 1 to 12 come from these ids and slot 0 is the root, for 13 in total.
        viewIdMap.put(R.id.reward_title, 1);
        viewIdMap.put(R.id.iv_slogan, 2);
        viewIdMap.put(R.id.sl_part1, 3);
        viewIdMap.put(R.id.tv_join_want, 4);
        viewIdMap.put(R.id.sl_part2, 5);
        viewIdMap.put(R.id.tv_group_join_desc, 6);
        viewIdMap.put(R.id.sl_part3, 7);
        viewIdMap.put(R.id.sl_part4, 8);
        viewIdMap.put(R.id.sl_part5, 9);
        viewIdMap.put(R.id.sl_part6, 10);
        viewIdMap.put(R.id.tv_phone_num, 11);
        viewIdMap.put(R.id.tv_feedback, 12);
    }

    /**
     * Only bit 0x2 is used, set by invalidateAll; -1 keeps the binding pending until then.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    public RewardFeedbackBinding(@Nullable DataBindingComponent context, @NonNull View root) {
        this(context, root, mapBindings(context, root, 13, includes, viewIdMap));
    }

    public RewardFeedbackBinding(DataBindingComponent context,
                                 View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is registered, which is also why
        // onFieldChange always returns false.
        super(context, root, 0
                , (ImageView) bindings[2]
                , (RewardTitle) bindings[1]
                , (ShadowLayout) bindings[3]
                , (ShadowLayout) bindings[5]
                , (ShadowLayout) bindings[7]
                , (ShadowLayout) bindings[8]
                , (ShadowLayout) bindings[9]
                , (ShadowLayout) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the binding to the root, then invalidateAll schedules a pass that just clears the
        // flags.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true between invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR id 9 belongs to this layout; other ids return false.
        if (9 == variableId) {
            setFeedbackModel((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Setters
    public void setFeedbackModel(@Nullable SettingsViewModel FeedbackModel) {
    }

    @Override
    public void executeBindings() {
        // No expressions to evaluate, so clearing the flags under the lock is the whole pass and
        // makes hasPendingBindings false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
