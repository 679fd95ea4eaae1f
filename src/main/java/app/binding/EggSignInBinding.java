/*
 * Binds a sign-in page layout (background, sign-in panel, tab strip, ViewPager2 and title bar) to
 * a CountViewModel, and shows the model's count on the title bar through CountBindingAdapter.
 * setScoreHolder stores the model and flags it. executeBindings then reads the model's count
 * LiveData, observes it as slot 0 and unboxes its value. When that LiveData changes,
 * onCountChanged sets the change bit and the base class schedules a new pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.luckyeee.android.R;

import app.livedata.ObservableValue;
import app.binding2.CountBindingAdapter;
import app.viewmodel.CountViewModel;

public class EggSignInBinding extends AbstractEggTabBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is left for the title bar, which is found by its layout tag because an expression
        // binds it; the ids fill slots 2 to 5, so the array holds 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.egg_bg, 2);
        sViewsWithIds.put(R.id.rl_signin_container, 3);
        sViewsWithIds.put(R.id.tablayout, 4);
        sViewsWithIds.put(R.id.vp, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public EggSignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public EggSignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 reserves observed slot 0 for the count LiveData.
        super(bindingComponent, root, 1
            , (com.bellalor.reward.ui.view.GetEggBgView) bindings[2]
            , (com.bellalor.reward.ui.view.GetEggSignIn) bindings[3]
            , (com.flyco.tablayout.SlidingTabLayout2) bindings[4]
            , (com.bellalor.reward.ui.view.RewardTitle) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means invalidate all, 0x1 marks a count change and 0x2 a new model, so
                // the 0x7 mask in executeBindings covers every bit.
                mDirtyFlags = 0x4L;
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
        // Id 9 is the only id accepted; the cast throws ClassCastException for any other class,
        // and null passes through.
        if (9 == variableId) {
            setScoreHolder((CountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScoreHolder(@Nullable CountViewModel ScoreHolder) {
        // Null is allowed; the next pass then unboxes a null count to 0.
        this.viewModel = ScoreHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCountChanged((ObservableValue<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onCountChanged(ObservableValue<java.lang.Integer> CountCount, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports that the whole value changed; returning true makes the base class
            // request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags together under the lock keeps a change made mid-pass for
        // the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Integer> scoreHolderCount0 = null;
        CountViewModel scoreHolder = viewModel;
        int androidDatabindingViewDataBindingSafeUnboxScoreHolderCountCount3 = 0;
        java.lang.Integer scoreHolderCountCount2 = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (scoreHolder != null) {
                    // read scoreHolder.count
                    scoreHolderCount0 = scoreHolder.getCount();
                }
                // Called on every pass so the observer follows the model's current LiveData; null
                // removes the old registration.
                updateLiveDataRegistration(0, scoreHolderCount0);


                // safeUnbox below maps a null Integer to 0, so a missing model, LiveData or value
                // all show 0, while a count of 12 shows 12.
                if (scoreHolderCount0 != null) {
                    // read scoreHolder.count.getValue()
                    scoreHolderCountCount2 = scoreHolderCount0.getValue();
                }
                // read ViewDataBinding.safeUnbox(scoreHolder.count.getValue())
                androidDatabindingViewDataBindingSafeUnboxScoreHolderCountCount3 = ViewDataBinding.safeUnbox(scoreHolderCountCount2);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same mask as the computation, so the count written is always the one
            // computed in this pass.
            CountBindingAdapter.bindCount(this.titleBar, androidDatabindingViewDataBindingSafeUnboxScoreHolderCountCount3);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
