/*
 * Binds one exchange-record row to an ExchangeProductBean: product image, name, lucky-score cost,
 * creation date, delivery status, and an address or account action text. setExchangeRecord stores
 * the record and flags it. executeBindings then reads the record once, derives every colour, label
 * and visibility from the status type and the wares type, and writes them all to the views. A null
 * record is treated as status 0 and wares type 0. Nothing is observed, so a changed record shows
 * only after setExchangeRecord is called again.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import java.util.List;

import app.exchange.model.ExchangeProductBean;
import app.binding2.ImageBindingAdapters;
import app.binding2.ShadowLayoutBindingAdapter;
import app.device.DateUtil;

public class ExchangeRecordItemBinding extends ExchangeRecordBaseBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the two containers are found by id, in slots 9 and 10; slots 1 to 8 hold
        // expression-bound views found by tag, and the root takes slot 0, giving 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 9);
        sViewsWithIds.put(R.id.ll_content, 10);
    }
    // views
    @NonNull
    public final com.lihang.ShadowLayout rootLayout;
    /**
     * Address action text, filled from slot 7; it is visible only for wares type 1.
     */
    @NonNull
    public final android.widget.TextView addressText;
    /**
     * Account action text, filled from slot 8; it is visible for every wares type except 1.
     */
    @NonNull
    public final android.widget.TextView accountText;

    public ExchangeRecordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ExchangeRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0 means no observable is watched, so only the setter triggers rebinding.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (ShadowLayout) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]

        );
        // Each expression-bound view's layout tag is cleared once mapping has found it.
        this.avatar.setTag(null);
        this.rootLayout = (ShadowLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressText = (TextView) bindings[7];
        this.addressText.setTag(null);
        this.accountText = (TextView) bindings[8];
        this.accountText.setTag(null);
        this.shadowLayout.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.waresNameView.setTag(null);
        this.luckyScoreView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is invalidate-all and 0x1 a new record; executeBindings tests both through
            // mask 0x3.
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
        // Id 3 goes to setExchangeRecord; other ids return false, and a value that is not an
        // ExchangeProductBean fails the cast.
        if (3 == variableId) {
            setExchangeRecord((ExchangeProductBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExchangeRecord(@Nullable ExchangeProductBean ExchangeRecord) {
        // Stores the record in the base field read by executeBindings, sets bit 0x1, notifies
        // property 3 and schedules a pass; null is accepted.
        this.mExchangeRecord = ExchangeRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock so that a record set during the pass
        // raises a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExchangeProductBean exchangeRecord = mExchangeRecord;
        String waresImage = null;
        String dateText;
        String statusText;
        String accountTextValue;
        String addressTextValue;
        int accountVisibility;
        int shadowColor;
        int accountTextColor;
        int addressTextColor;
        String luckyScoreText;
        int statusTextColor;
        String waresName;
        int addressVisibility;

        // Mask 0x3 means a new record or invalidate-all; when neither is set, the else branch
        // supplies placeholders and nothing is written to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            List<String> waresImgageArr;
            int luckyScoreNum;
            int statusTypeValue;
            int waresTypeValue;
            long createdTime;
            if (exchangeRecord != null) {
                waresImgageArr = exchangeRecord.getWaresImgageArr();
                luckyScoreNum = exchangeRecord.getLuckyScoreNum();
                statusTypeValue = exchangeRecord.getStatusType();
                waresTypeValue = exchangeRecord.getWaresType();
                waresName = exchangeRecord.getWaresName();
                createdTime = exchangeRecord.getCreatedTime();
            }
            else {
                // With no record, every field falls back to null or 0, which selects the
                // status-not-1 and wares-not-1 branches below.
                createdTime = 0;
                waresImgageArr = null;
                waresName = null;
                luckyScoreNum = 0;
                statusTypeValue = 0;
                waresTypeValue = 0;
            }
            // getFromList returns null for an empty list as well as a null one, so a record
            // without images binds a null image.
            if (waresImgageArr != null) {
                // read exchangeRecord.waresImgageArr[0]
                waresImage = ViewDataBinding.getFromList(waresImgageArr, 0);
            }
            // The score string comes from the exchange_product_e_num_format resource; for example,
            // 300 points fills it with 300.
            luckyScoreText = java.lang.String.format(luckyScoreView.getResources().getString(R.string.exchange_product_e_num_format), luckyScoreNum);
            // Only status type 1 selects the red, still-not-delivered, edit-action branch; every
            // other value, including 0 for a null record, takes the grey, delivered, check-action
            // branch.
            boolean notDelivered = statusTypeValue == 1;
            // Wares type 1 shows the address text and hides the account text; any other value does
            // the reverse.
            boolean shipsToAddress = waresTypeValue == 1;
            dateText = DateUtil.formatDateTime(createdTime);

            // mark the branches taken by the conditional expressions
            if ((dirtyFlags & 0x3L) != 0) {
                if (notDelivered) {
                    // These bits go only into the local copy and record one bit of each pair per
                    // conditional, chosen by notDelivered; the write block below tests only 0x3.
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x20000L;
                }
                else {
                    dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (shipsToAddress) {
                    dirtyFlags |= 0x8000L | 0x80000L;
                }
                else {
                    dirtyFlags |= 0x4000L | 0x40000L;
                }
            }

            // For example, status 1 gives the address text, account text and shadow stroke
            // color_btn_red and the status text color_39_red_text, while status 2 gives all four
            // color_999999.
            addressTextColor = notDelivered ? getColorFromResource(this.addressText, R.color.color_btn_red)
                    : getColorFromResource(this.addressText, R.color.color_999999);
            accountTextColor = notDelivered ? getColorFromResource(this.accountText, R.color.color_btn_red)
                    : getColorFromResource(this.accountText, R.color.color_999999);
            statusText = this.statusView.getResources().getString(notDelivered ? R.string.still_not_delivery : R.string.delivered);
            shadowColor = notDelivered ? getColorFromResource(this.shadowLayout, R.color.color_btn_red)
                    : getColorFromResource(this.shadowLayout, R.color.color_999999);
            accountTextValue = notDelivered ? this.accountText.getResources().getString(R.string.edit_account)
                    : this.accountText.getResources().getString(R.string.check_account);
            statusTextColor = notDelivered ? getColorFromResource(this.statusView, R.color.color_39_red_text)
                    : getColorFromResource(this.statusView, R.color.color_999999);
            Resources addressResources;
            int addressTextId;
            // Both branches read the address view's resources; only the string id differs.
            if (notDelivered) {
                addressResources = this.addressText.getResources();
                addressTextId = R.string.edit_address;
            }
            else {
                addressResources = this.addressText.getResources();
                addressTextId = R.string.check_address;
            }
            addressTextValue = addressResources.getString(addressTextId);
            // Exactly one of the two action texts is visible: wares type 1 gives address VISIBLE
            // and account GONE, and wares type 2 gives the opposite.
            accountVisibility = shipsToAddress ? View.GONE : View.VISIBLE;
            addressVisibility = shipsToAddress ? View.VISIBLE : View.GONE;
        }
        else {
            // Java's definite-assignment rule needs a value for every local on every path; these
            // values never reach the views, because the write block uses the same mask.
            waresName = null;
            statusText = null;
            luckyScoreText = null;
            accountTextValue = null;
            addressTextValue = null;
            dateText = null;
            addressVisibility = 0;
            accountTextColor = 0;
            addressTextColor = 0;
            accountVisibility = 0;
            shadowColor = 0;
            statusTextColor = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same 0x3 mask as the computation, so every value written here was
            // computed in this pass.
            ImageBindingAdapters.bindCroppedImage(this.avatar, waresImage, 8);
            TextViewBindingAdapter.setText(this.addressText, addressTextValue);
            this.addressText.setTextColor(addressTextColor);
            this.addressText.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.accountText, accountTextValue);
            this.accountText.setTextColor(accountTextColor);
            this.accountText.setVisibility(accountVisibility);
            // The stroke colour shows the row's delivery state through ShadowLayoutBindingAdapter.
            ShadowLayoutBindingAdapter.bindStrokeColor(this.shadowLayout, shadowColor);
            TextViewBindingAdapter.setText(this.dateView, dateText);
            TextViewBindingAdapter.setText(this.statusView, statusText);
            this.statusView.setTextColor(statusTextColor);
            TextViewBindingAdapter.setText(this.waresNameView, waresName);
            TextViewBindingAdapter.setText(this.luckyScoreView, luckyScoreText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
