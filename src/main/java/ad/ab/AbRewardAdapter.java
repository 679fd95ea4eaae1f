/*
 * Empty abstract base pairing BaseAdapter with the NativeAdObject interface.
 */
package ad.ab;

import ad.report.BaseAdapter;
import ads.api.NativeAdObject;

public abstract class AbRewardAdapter extends BaseAdapter implements NativeAdObject {
}
