/*
 * Maps Android layout resource ids to generated data-binding classes, so the androidx DataBinding
 * runtime can build the right ViewDataBinding for an inflated view. A static SparseIntArray turns
 * each known R.layout id into a local number from 1 to 34. getDataBinder switches on that number,
 * compares the root view's tag with a string from StringDecoder.decode, and either constructs the
 * matching binding class or throws. Two nested tables serve the reverse directions: tag string to
 * R.layout id for getLayoutId, and BR id to variable name for convertBrIdToString. A null from
 * either getDataBinder means this mapper has no binding for the id, and collectDependencies
 * returns two further mappers.
 */
package com.bellalor.reward;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.luckyeee.android.R;

import app.binding.AboutBinding;
import app.binding.AccountCancelBinding;
import app.binding.AddressFormBinding;
import app.binding.EditListBinding;
import app.binding.ListBinding;
import app.binding.ProfileBinding;
import app.binding.RefreshBinding;
import app.binding.VisibilityTextBinding;
import app.binding.RewardVideoBinding;
import app.binding.RefreshListBinding;
import app.binding.SpreadLinkBinding;
import app.binding.RedPacketBinding;
import app.binding.RefreshPageBinding;
import app.binding.UserInfoBinding;
import app.binding.RewardFeedbackBinding;
import app.binding.HomeFragmentBinding;
import app.binding.RewardRefreshBinding;
import app.binding.EggRewardBinding;
import app.binding.EggSignInBinding;
import app.binding.EnterTextBinding;
import app.binding.ExchangeRecordItemBinding;
import app.binding.ActivityHatchEggBindingImpl;
import app.binding.ProductDetailBindingImpl;
import app.binding.VideoPlayerBindingImpl;
import app.binding.ExchangeItemBindingImpl;
import app.binding.TabLayoutBindingImpl;
import app.binding.ExchangeInputBindingImpl;
import app.binding.IconContainerBindingImpl;
import app.binding.ExchangeDetailBinding;
import app.binding.LoginBinding;
import app.binding.ExchangeProductItemBinding;
import app.binding.ActivityMainBindingImpl;
import app.binding.ActivityMessageBindingImpl;
import app.binding.FragmentChooseAddressBinding;
import app.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinding 的映射表：以布局 root 元素的 tag 为依据，为每个布局创建对应的绑定类。
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // 标记的 布局id 基数
    private static final int LAYOUT_ACTIVITYABOUTUS = 1;
    /**
     * Local numbers run from 1 to 34 with no gaps, and zero is left unused. This matters because
     * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats any value above
     * zero as a known layout. Adding a layout needs the next free number, a put in the static
     * block below, a switch case and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTIVITYCHOOSEADDRESS = 2;
    private static final int LAYOUT_ACTIVITYDETAIL = 3;
    private static final int LAYOUT_ACTIVITYEDITINFO = 4;
    private static final int LAYOUT_ACTIVITYEXCHANGERECORD = 5;
    private static final int LAYOUT_ACTIVITYGETEGG = 6;
    private static final int LAYOUT_ACTIVITYHATCHEGG = 7;
    private static final int LAYOUT_ACTIVITYHATCHPRODUCTDETAIL = 8;
    private static final int LAYOUT_ACTIVITYJOINRECORD = 9;
    private static final int LAYOUT_ACTIVITYLOADING = 10;
    private static final int LAYOUT_ACTIVITYLOGIN = 11;
    private static final int LAYOUT_ACTIVITYMAIN = 12;
    private static final int LAYOUT_ACTIVITYMESSAGE = 13;
    private static final int LAYOUT_ACTIVITYMYDESIRE = 14;
    private static final int LAYOUT_ACTIVITYPERSONCENTER = 15;
    private static final int LAYOUT_ACTIVITYPLAYCUSTOMVIDEO = 16;
    private static final int LAYOUT_ACTIVITYREDPACKET = 17;
    private static final int LAYOUT_ACTIVITYRULE = 18;
    private static final int LAYOUT_ACTIVITYSETTING = 19;
    private static final int LAYOUT_ACTIVITYSUGGESTREPORT = 20;
    private static final int LAYOUT_ACTIVITYWATCHREWARDVIDEO = 21;
    private static final int LAYOUT_ACTIVITYWRITEEXCHANGEINFO = 22;
    private static final int LAYOUT_DIALOGEDITSELECTREALPRODUCT = 23;
    private static final int LAYOUT_DIALOGEDITSELECTUNREALPRODUCT = 24;
    private static final int LAYOUT_FRAGMENTADDADDRESS = 25;
    private static final int LAYOUT_FRAGMENTCHOOSEADDRESS = 26;
    private static final int LAYOUT_FRAGMENTGETEGGMISSION = 27;
    private static final int LAYOUT_FRAGMENTGETPRIZE = 28;
    private static final int LAYOUT_FRAGMENTJOINRECORD = 29;
    private static final int LAYOUT_FRAGMENTMESSAGE = 30;
    private static final int LAYOUT_FRAGMENTPERSONCENTER = 31;
    private static final int LAYOUT_FRAGMENTPERSONCENTERBAK = 32;
    private static final int LAYOUT_ITEMEXCHANGERECORDADAPTER = 33;
    /**
     * This is the highest number, equal to the capacity of 34 given to INTERNAL_LAYOUT_ID_LOOKUP
     * and to the HashMap in InnerLayoutIdLookup. Those capacities are only sizing hints, so adding
     * more entries grows the tables instead of failing.
     */
    private static final int LAYOUT_ITEMHATCHEGG = 34;
    /**
     * R.layout id 到本地布局编号的映射
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

    static {
        // The table is filled once during class initialisation, before any getDataBinder call can
        // read it. Each R.layout id appears once. If two puts used the same key, the later one
        // would replace the earlier, and that earlier local number could never be reached.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_address, LAYOUT_ACTIVITYCHOOSEADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_info, LAYOUT_ACTIVITYEDITINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_record, LAYOUT_ACTIVITYEXCHANGERECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_egg, LAYOUT_ACTIVITYGETEGG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hatch_egg, LAYOUT_ACTIVITYHATCHEGG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hatch_product_detail, LAYOUT_ACTIVITYHATCHPRODUCTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_record, LAYOUT_ACTIVITYJOINRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading, LAYOUT_ACTIVITYLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_desire, LAYOUT_ACTIVITYMYDESIRE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_center, LAYOUT_ACTIVITYPERSONCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_custom_video, LAYOUT_ACTIVITYPLAYCUSTOMVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_red_packet, LAYOUT_ACTIVITYREDPACKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rule, LAYOUT_ACTIVITYRULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggest_report, LAYOUT_ACTIVITYSUGGESTREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_reward_video, LAYOUT_ACTIVITYWATCHREWARDVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_write_exchange_info, LAYOUT_ACTIVITYWRITEEXCHANGEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_select_real_product, LAYOUT_DIALOGEDITSELECTREALPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_select_unreal_product, LAYOUT_DIALOGEDITSELECTUNREALPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_address, LAYOUT_FRAGMENTADDADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_address, LAYOUT_FRAGMENTCHOOSEADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_egg_mission, LAYOUT_FRAGMENTGETEGGMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_prize, LAYOUT_FRAGMENTGETPRIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_record, LAYOUT_FRAGMENTJOINRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_center, LAYOUT_FRAGMENTPERSONCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_centerbak, LAYOUT_FRAGMENTPERSONCENTERBAK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exchange_record_adapter, LAYOUT_ITEMEXCHANGERECORDADAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hatch_egg, LAYOUT_ITEMHATCHEGG);
    }

    /**
     * Single-root path. Example: R.layout.activity_login resolves to 11, so if the tag equals that
     * case's decoded string the result is a new LoginBinding. Any other tag throws an
     * IllegalArgumentException that names the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For an id never put into the lookup, get yields 0, so unknown layouts skip every check
        // and reach the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views of other layouts never need to
            // carry one.
            final Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root has no tag cannot be matched, so this fails at once
                // with a RuntimeException instead of returning null.
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
            }
            // Every number from 1 to 34 has its own case, so for a known layout the switch either
            // returns a binding or throws, and nothing falls through to the null at the end. Each
            // case follows the same steps: compare the tag, construct on a match, throw on a
            // mismatch.
            switch (localizedLayoutId) {
                // Local number 1 is produced only by R.layout.activity_about_us, so this branch
                // runs only for that layout.
                case LAYOUT_ACTIVITYABOUTUS: {
                    // The decoded string is the receiver of equals. A tag of another type, such as
                    // an Integer, therefore just compares unequal and leads to the throw below,
                    // with no ClassCastException.
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        // A fresh binding is built on each call and nothing is cached, so two
                        // calls on the same view give two separate objects.
                        return new AboutBinding (component, view);
                    }
                    // The message joins the decoded prefix with the tag's toString, so the bad tag
                    // appears in the error. Every case ends in this same form.
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                // Here activity_choose_address is bound with VisibilityTextBinding. Binding class
                // names in this switch do not follow the layout names, so read each case to see
                // which class a layout gets.
                case LAYOUT_ACTIVITYCHOOSEADDRESS: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new VisibilityTextBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYDETAIL: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new SpreadLinkBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYEDITINFO: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new UserInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYEXCHANGERECORD: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new RewardRefreshBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYGETEGG: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new EggSignInBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                // Classes with and without the Impl suffix are built the same way, from the
                // component and the root view.
                case LAYOUT_ACTIVITYHATCHEGG: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new ActivityHatchEggBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYHATCHPRODUCTDETAIL: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new ProductDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYJOINRECORD: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new TabLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYLOADING: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new IconContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYLOGIN: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new LoginBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYMESSAGE: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new ActivityMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYMYDESIRE: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new EditListBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYPERSONCENTER: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new ProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYPLAYCUSTOMVIDEO: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new RewardVideoBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYREDPACKET: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new RedPacketBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYRULE: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new RewardFeedbackBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYSETTING: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new AccountCancelBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYSUGGESTREPORT: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new EnterTextBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYWATCHREWARDVIDEO: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new VideoPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ACTIVITYWRITEEXCHANGEINFO: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new ExchangeInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                // Dialog layouts go through the same root-tag check as activity and fragment
                // layouts.
                case LAYOUT_DIALOGEDITSELECTREALPRODUCT: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new ExchangeDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_DIALOGEDITSELECTUNREALPRODUCT: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new ExchangeProductItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_FRAGMENTADDADDRESS: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new AddressFormBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                // fragment_choose_address has its own number, 26, and a different binding class
                // from activity_choose_address at 2.
                case LAYOUT_FRAGMENTCHOOSEADDRESS: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new FragmentChooseAddressBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_FRAGMENTGETEGGMISSION: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new ListBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_FRAGMENTGETPRIZE: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new RefreshBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_FRAGMENTJOINRECORD: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new RefreshListBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_FRAGMENTMESSAGE: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new RefreshPageBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_FRAGMENTPERSONCENTER: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new HomeFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                // fragment_person_centerbak has its own number, 32, and its own binding, separate
                // from fragment_person_center at 31.
                case LAYOUT_FRAGMENTPERSONCENTERBAK: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new EggRewardBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                case LAYOUT_ITEMEXCHANGERECORDADAPTER: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new ExchangeRecordItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
                // This is the last case, number 34. A layout added with number 35 would need its
                // own case here, or a known layout would fall out of the switch and return null.
                case LAYOUT_ITEMHATCHEGG: {
                    if (StringDecoder.decode(new byte[]{}, "").equals(tag)) {
                        return new ExchangeItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + tag);
                }
            }
        }
        // This line is reached only when the local number is 0, that is, when the layout id is
        // absent from INTERNAL_LAYOUT_ID_LOOKUP. The null tells the caller that this mapper has no
        // binding for that id.
        return null;
    }

    /**
     * Multi-root path: it never builds a binding. It returns null in every case and only checks
     * that a known layout's first root carries a tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // 已知布局的 root view 必须带有 tag
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
                && views[0].getTag() == null) {
            // It throws only when all four conditions hold: a non-null array, at least one
            // element, a known layout and an untagged first view. A null or empty array, or an
            // unknown layout, returns null without reading any view. Elements after the first are
            // never checked.
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
        }
        // No branch returns a binding here, so a known layout passed as several roots yields null
        // even when its first view is tagged.
        return null;
    }

    /**
     * Looks up the R.layout id for a tag string. InnerLayoutIdLookup is a nested class, so it is
     * initialised, and its table built, the first time this method reads it with a non-null tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched. 0 is the not-found value, the same one
        // returned below for a missing key.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw a NullPointerException, so a missing key is turned
        // into 0 explicitly.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id outside 0 to 9, and that null is passed back to
        // the caller unchanged.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Builds a new list on every call, holding the two mappers added below. The capacity of 2
     * matches those two adds.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // 收集的生成的布局 mapper 们
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        // This mapper comes from the androidx data-binding baseAdapters package.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // This mapper comes from the com.chad.library package. Like the one above, it is newly
        // created on each call rather than shared.
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    /**
     * BR id 到变量名的映射
     */
    public static class InnerBrLookup {
        /**
         * Keys are BR ids 0 through 9, and the capacity of 10 matches them. Values come from
         * StringDecoder.decode and are filled once, when this nested class is first used by
         * convertBrIdToString.
         */
        public static final SparseArray<String> sKeys = new SparseArray<>(10);
        static {
            sKeys.put(0, StringDecoder.decode(new byte[]{}, ""));
            sKeys.put(1, StringDecoder.decode(new byte[]{}, ""));
            sKeys.put(2, StringDecoder.decode(new byte[]{}, ""));
            sKeys.put(3, StringDecoder.decode(new byte[]{}, ""));
            sKeys.put(4, StringDecoder.decode(new byte[]{}, ""));
            sKeys.put(5, StringDecoder.decode(new byte[]{}, ""));
            sKeys.put(6, StringDecoder.decode(new byte[]{}, ""));
            sKeys.put(7, StringDecoder.decode(new byte[]{}, ""));
            sKeys.put(8, StringDecoder.decode(new byte[]{}, ""));
            // This is the last BR id. Any BR id without a put here makes convertBrIdToString
            // return null for it.
            sKeys.put(9, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * 布局 tag 到 R.layout id 的映射
     */
    public static class InnerLayoutIdLookup {
        /**
         * Keyed by tag string and valued by R.layout id. The 34 puts below cover the same layouts,
         * in the same order, as INTERNAL_LAYOUT_ID_LOOKUP. A put whose key equals an earlier key
         * replaces it, and the earlier layout can then no longer be reached through getLayoutId.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<>(34);

        static {
            // The order of the puts matters only when keys are equal; lookups by tag do not depend
            // on it.
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_about_us);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_choose_address);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_detail);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_edit_info);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_exchange_record);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_get_egg);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_hatch_egg);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_hatch_product_detail);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_join_record);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_loading);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_login);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_main);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_message);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_my_desire);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_person_center);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_play_custom_video);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_red_packet);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_rule);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_setting);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_suggest_report);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_watch_reward_video);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.activity_write_exchange_info);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.dialog_edit_select_real_product);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.dialog_edit_select_unreal_product);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.fragment_add_address);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.fragment_choose_address);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.fragment_get_egg_mission);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.fragment_get_prize);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.fragment_join_record);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.fragment_message);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.fragment_person_center);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.fragment_person_centerbak);
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.item_exchange_record_adapter);
            // This is the final entry, matching local number 34 in the other table. A layout added
            // to only one of the two tables makes getLayoutId and getDataBinder disagree about it.
            sKeys.put(StringDecoder.decode(new byte[]{}, ""), R.layout.item_hatch_egg);
        }
    }
}
