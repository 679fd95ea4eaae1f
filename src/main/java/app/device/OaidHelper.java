/*
 * Asks the miitmdid SDK's MdidSdkHelper for the device OAID and forwards it to a caller-supplied
 * callback. fetchOaid starts the SDK with this object as its listener and logs the init result
 * code; the SDK then calls OnSupport, which passes on the supplier's OAID.
 */
package app.device;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.StringDecoder;

import com.blankj.utilcode.util.LogUtils;

public class OaidHelper implements IIdentifierListener {

    public interface OaidCallback {
        void onOaidResult(@NonNull String oaid);
    }

    public OaidCallback callback;

    public OaidHelper(OaidCallback cb){
        this.callback = cb;
    }

    /**
     * The support flag is not consulted; if supplier is null nothing is reported, so the callback
     * may never fire.
     */
    @Override
    public void OnSupport(boolean support, IdSupplier supplier) {
        if (supplier == null){
            return;
        }
        String oaid = supplier.getOAID();
        if (callback != null){
            callback.onOaidResult(oaid);
        }
    }

    /**
     * Passes true as InitSdk's second argument and returns the SDK's int result code unchanged.
     */
    public final int initSdk(Context context){
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    public void fetchOaid(Context context){
        long checkStart = System.currentTimeMillis();
        int result = initSdk(context);
        long checkEnd = System.currentTimeMillis();
        LogUtils.i(OaidHelper.class.getSimpleName(), StringDecoder.decode(new byte[]{}, "")+String.valueOf(result));
    }

}
