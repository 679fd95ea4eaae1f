/*
 * Declares the single factory call that turns a Context into an AdLoader.
 */
package ads.api;

import android.content.Context;

public interface AdFactory {

    /**
     * 创建AdLoader对象
     */
    AdLoader createAdLoader(Context context);
}
