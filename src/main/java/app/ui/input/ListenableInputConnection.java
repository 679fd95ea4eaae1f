/*
 * Wraps an InputConnection so that a DeleteInterceptor can swallow delete requests before they
 * reach the target. Two deletion paths are checked: deleteSurroundingText calls and a DEL key-down
 * sent as a key event. When the interceptor returns true, the call reports success without
 * deleting; otherwise it passes through.
 */
package app.ui.input;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class ListenableInputConnection extends InputConnectionWrapper {
    public DeleteInterceptor interceptor;

    public ListenableInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setInterceptor(DeleteInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (interceptor != null && interceptor.intercept()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only the key-down is checked, so the matching key-up still reaches the target.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && interceptor != null && interceptor.intercept()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }

    public interface DeleteInterceptor {
        boolean intercept();
    }
}
