package app.device;

import android.text.TextUtils;

import app.prize.model.PrizeList;

public class SpreadUtils {
    // A spread link without an address has nothing to open, so its bar is not shown.
    public static boolean isEmpty(PrizeList.PrizeDetail.SpreadInfo spreadInfo) {
        return TextUtils.isEmpty(spreadInfo.getSpreadUrl());
    }
}
