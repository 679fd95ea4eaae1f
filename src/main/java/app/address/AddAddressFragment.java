/*
 * Shows a form for adding a new postal address or editing an existing one. On create it reads a
 * JSON asset of provinces into three index-aligned lists that feed a three-level province, city
 * and area picker. On view creation it reads an optional address argument, prefills the form view
 * model, wires the area field and the submit button, and sets one of two flags on a shared view
 * model: one when adding, the other when editing. onDestroy clears the same flag. Submitting
 * checks four fields, sends them with the picked province, city and locality, and goes back on
 * success.
 */
package app.address;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.StringDecoder;
import app.api.ApiRegistry;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.model.CityRegion;
import app.model.UserInfo;
import app.net.observer.BaseObserver;
import app.ui.base.BaseViewModelFragment;
import app.ui.base.FragmentConfig;
import app.viewmodel.AddressFormViewModel;
import app.viewmodel.CheckStateViewModel;

import com.luckyeee.android.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;

public class AddAddressFragment extends BaseViewModelFragment {
    /**
     * Shared state flags: checked is raised while adding and enabled while editing; onCreateView
     * sets one to true and onDestroy sets the same one back to false.
     */
    public CheckStateViewModel addressViewModel;
    public AddressFormViewModel formViewModel;
    public UserService addressApi;
    public View rootView;
    /**
     * Null in add mode. When editing, its id is sent with the update so the existing record is
     * changed.
     */
    public UserInfo.Address2 address;

    /**
     * Parsed provinces; index p here matches cityNames.get(p) and areaNames.get(p), which the
     * picker listener relies on.
     */
    public ArrayList<CityRegion> cities;
    /**
     * cityNames.get(p).get(c) is the name of city c in province p.
     */
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * areaNames.get(p).get(c) lists the areas of city c in province p, so it has the same shape as
     * cityNames.
     */
    public ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    /**
     * The three parts of the chosen region are kept apart here because submit sends them
     * separately, while the area text only shows them joined.
     */
    public String province;
    public String city;
    public String locality;

    /**
     * Edit-mode factory: stores the address as a Serializable argument under the same key that
     * loadArguments reads.
     */
    public static AddAddressFragment newInstance(UserInfo.Address2 address) {
        AddAddressFragment fragment = new AddAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(new byte[] {}, ""), address);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AddAddressFragment newInstance() {
        AddAddressFragment fragment = new AddAddressFragment();
        // An empty bundle keeps getArguments non-null for loadArguments, whose lookup then yields
        // null, which selects add mode.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public final void loadArguments() {
        // Must run before fillForm and the flag choice in onCreateView, both of which test this
        // field.
        address = (UserInfo.Address2) getArguments().getSerializable(StringDecoder.decode(new byte[] {}, ""));
    }

    public final void bindListeners() {

        EditText areaText = rootView.findViewById(R.id.et_area);
        // The area field opens the picker instead of taking typed input, so the soft keyboard is
        // hidden first.
        areaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                showAreaPicker();
            }
        });

        rootView.findViewById(R.id.fl_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = formViewModel.name.getValue();
                String phone = formViewModel.phone.getValue();
                String area = formViewModel.area.getValue();
                String detail = formViewModel.detail.getValue();
                // Checks run in order and the first empty field shows its message and stops the
                // submit; for example, with both name and phone empty only the name message
                // appears and nothing is sent.
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.name_cant_be_null));
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.phone_cant_be_null));
                    return;
                }

                if (TextUtils.isEmpty(area)) {
                    showToast(getString(R.string.area_cant_be_null));
                    return;
                }

                if (TextUtils.isEmpty(detail)) {
                    showToast(getString(R.string.address_cant_be_null));
                    return;
                }

                // The same call serves both add and edit: an existing id is turned into a string
                // (id 42 gives "42"), otherwise an empty string is sent. The joined area text is
                // not sent; the three separate parts are.
                addressApi.updateAddress(
                        name, phone,
                        AddAddressFragment.this.province, AddAddressFragment.this.city, AddAddressFragment.this.locality,
                        detail, address != null ? address.getAddressId() + "" : "", new BaseObserver<ApiResponse<Long>>(getDisposables()) {
                            @Override
                            public void onFailure(ApiResponse response) {
                                // On failure the server's message is shown and the form stays
                                // open.
                                showToast(response.message);
                            }

                            @Override
                            public void onSuccess(ApiResponse<Long> response) {
                                // The response arrives asynchronously and the fragment may no
                                // longer be attached by then, so the activity is null-checked
                                // before going back.
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }
                        });
            }
        });
    }

    public final void fillForm() {
        // In add mode nothing is prefilled.
        if (address == null) {
            return;
        }

        formViewModel.name.setValue(address.getContacts());
        formViewModel.phone.setValue(address.getPhone());
        // Joined with no separator, the same format the picker writes. For example, "A", "B" and
        // "C" give "ABC".
        formViewModel.area.setValue(address.getProvince() + address.getCity() + address.getLocality());
        formViewModel.detail.setValue(address.getDetail());
        // The parts are restored too, so resubmitting without opening the picker still sends the
        // saved region.
        city = address.getCity();
        province = address.getProvince();
        locality = address.getLocality();
    }

    @Override
    public FragmentConfig getFragmentConfig() {
        // Binds addressViewModel and formViewModel to the layout, which is why the submit handler
        // can read typed values from formViewModel.
        FragmentConfig config = new FragmentConfig(R.layout.fragment_add_address, 9, addressViewModel);
        config.addBindingParam(1, formViewModel);
        return config;
    }

    @Override
    public void initData() {
        addressViewModel = getFragmentViewModel(CheckStateViewModel.class);
        formViewModel = getViewModel(AddressFormViewModel.class);
        // These assignments feed fillForm, the flag updates and the submit handler.
        addressApi = ApiRegistry.getApi(UserService.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are built here so they are ready before the picker can be opened. Asset
        // reading goes through getActivity(), so this needs the fragment attached.
        loadCityData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // rootView must be set before bindListeners looks up views on it.
        rootView = view;
        loadArguments();
        fillForm();
        bindListeners();

        if (address == null) {
            //add new address
            addressViewModel.checked.set(true);
        } else {
            addressViewModel.enabled.set(true);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same address test as onCreateView, so it clears exactly the flag that was
        // raised.
        if (address == null) {
            addressViewModel.checked.set(false);
        } else {
            addressViewModel.enabled.set(false);
        }
    }

    /**
     * For each province it builds its list of city names and a list of area lists, one per city.
     * For example, a province with city X (areas a, b) and city Y (area c) adds [X, Y] to
     * cityNames and [[a, b], [c]] to areaNames.
     */
    public final void loadCityData() {
        // 加载省市区数据
        String JsonData3 = readAssetFile(getActivity(), StringDecoder.decode(new byte[] {}, ""));//获取assets目录下的json文件数据
        cities = parseCities(JsonData3);
        // 添加省份数据
        for (int i = 0; i < cities.size(); i++) {
            //遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < cities.get(i).getCity().size(); c++) {
                //遍历该省份的所有城市
                String CityName = cities.get(i).getCity().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // Copies the areas into a new list rather than sharing the model's list.
                City_AreaList.addAll(cities.get(i).getCity().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该城市所有地区数据
            }
            cityNames.add(CityList);
            areaNames.add(Province_AreaList);
        }
    }

    /**
     * Lines are appended without newlines, which JSON tolerates as whitespace. On IOException the
     * trace is printed and whatever was read so far is returned, possibly an empty string.
     */
    public String readAssetFile(Context context, String file) {
        AssetManager assetManager;
        StringBuilder result = new StringBuilder();
        try {
            assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(file)));
            String line;
            while ((line = bf.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public ArrayList<CityRegion> parseCities(String json) {
        ArrayList<CityRegion> cities = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                // Each element is turned back into text and mapped by Gson onto CityRegion.
                CityRegion city = gson.fromJson(array.optJSONObject(i).toString(), CityRegion.class);
                cities.add(city);
            }
            return cities;
        } catch (Exception e) {
            // Any failure, for example malformed or empty JSON or an element that is not an
            // object, logs the trace and returns null, dropping any regions already parsed.
            LogUtils.e(Log.getStackTraceString(e));
            return null;
        }
    }

    public final void showAreaPicker() {
        //条件选择器初始化
        OptionsPickerBuilder areaPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = cities.size() > 0 ?
                        cities.get(options1).getName() : "";
                String city = cityNames.size() > 0 && cityNames.get(options1).size() > 0 ?
                        cityNames.get(options1).get(option2) : "";

                String area = cityNames.size() > 0 && areaNames.get(options1).size() > 0 && areaNames.get(options1).get(option2).size() > 0 ?
                        areaNames.get(options1).get(option2).get(options3) : "";
                String region = province + city + area;
                // Qualified with this because the locals shadow the fields; these stored parts are
                // what submit sends.
                AddAddressFragment.this.province = province;
                AddAddressFragment.this.city = city;
                AddAddressFragment.this.locality = area;
                formViewModel.area.setValue(region);
            }
        });
        areaPicker.setDividerColor(getResources().getColor(R.color.color_eee));
        areaPicker.setTextColorCenter(Color.BLACK);
        areaPicker.setCancelColor(getResources().getColor(R.color.color_FF8739));
        areaPicker.setSubmitColor(getResources().getColor(R.color.color_FF8739));
        areaPicker.setTitleBgColor(Color.WHITE);
        areaPicker.setContentTextSize(20);
        OptionsPickerView pickerView = areaPicker.build();
        // The three lists must stay index-aligned, since the listener maps the selected indices
        // back into them.
        pickerView.setPicker(cities, cityNames, areaNames);
        pickerView.show();
    }

}
