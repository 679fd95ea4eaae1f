/*
 * Holds the login layout's @Bindable view model reference and the four views that LoginBinding
 * writes to, passing the local observable count on to ViewDataBinding. The constructor receives
 * every view of the layout but keeps only etPhone, rlCodeContainer, tvAgreementLeft and
 * tvAgreementRight.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.FormViewModel;

public abstract class LoginBindingBase extends ViewDataBinding {

    /**
     * LoginBinding assigns this in setViewModel and reads it in executeBindings and in
     * inputChangeListener.
     */
    @Bindable
    public FormViewModel mViewModel;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.RelativeLayout rlCodeContainer;
    @NonNull
    public final android.widget.TextView tvAgreementLeft;
    @NonNull
    public final android.widget.TextView tvAgreementRight;

    public LoginBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.bellalor.reward.thirdparty.verificationcodeview.VerificationCodeView authCodeView
        , com.bellalor.reward.thirdparty.verificationcodeview.VerificationCodeView authInventCodeView
        , android.widget.CheckBox cbPriv
        , android.widget.EditText etPhone
        , android.widget.ImageView ivE
        , android.widget.ImageView ivImgTop1
        , android.widget.ImageView ivImgTop2
        , android.widget.LinearLayout llCode
        , android.widget.LinearLayout llTopBg
        , android.widget.RelativeLayout rlInvent
        , android.widget.RelativeLayout rlLogin
        , android.widget.RelativeLayout rlCodeContainer
        , com.lihang.ShadowLayout shadowLayout
        , android.widget.TextView tvCheckboxDesc
        , android.widget.TextView tvAgreementLeft
        , android.widget.TextView tvAgreementRight
        , android.widget.TextView tvWelcome
        , android.view.View viewBg
    ) {
        // _localFieldCount sets how many observable slots the base class tracks; LoginBinding
        // passes 6.
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
        this.rlCodeContainer = rlCodeContainer;
        this.tvAgreementLeft = tvAgreementLeft;
        this.tvAgreementRight = tvAgreementRight;
    }
}
