/*
 * Abstract dialog that holds a single replaceable OnActionListener; subclasses must implement
 * bindItem for a UserInfo.Address2.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import app.model.UserInfo;

public abstract class ListenerDialog extends Dialog {

    /**
     * This stays null until setListener is called, and each call replaces the previous listener.
     */
    public OnActionListener listener;

    public ListenerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final OnActionListener getListener() {
        return listener;
    }

    public final void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public abstract void bindItem(UserInfo.Address2 address);

    public interface OnActionListener {
        void onAction();
    }
}
