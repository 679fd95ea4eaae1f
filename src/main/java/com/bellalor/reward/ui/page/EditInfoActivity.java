/*
 * Lets the signed-in user change their avatar, gender, nickname and birthday, each from its own
 * click handler. Each change goes to the server through UserService; the avatar goes through
 * UploadService first. On success, the cached UserInfo in UserManager's view model is changed and
 * saved, so the cache only follows confirmed server updates. The services and view models must be
 * set by initViewModels before onCreate or any handler uses them. Every request observer is built
 * with getDisposables(), so its subscription is registered with this activity's disposable
 * container.
 */
package com.bellalor.reward.ui.page;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.bellalor.reward.ui.base.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luckyeee.android.R;

import g.StringDecoder;
import app.adconfig.UserManager;
import app.api.ApiRegistry;
import app.api.UploadService;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.upload.model.UploadedImage;
import app.model.UserInfo;
import app.net.observer.BaseObserver;
import app.ui.base.FragmentConfig;
import app.dialog.ChangeNicknameDialog;
import app.viewmodel.MainViewModel;
import app.viewmodel.TitleViewModel;
import app.device.DateUtil;
import app.device.GlideImageEngine;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditInfoActivity extends BaseActivity {
    /**
     * App-scoped view model bound into the layout by getBindingConfig; assigned in initViewModels.
     */
    public MainViewModel userViewModel;
    /**
     * Image upload API used by onPhotoClick; obtained from ApiRegistry in initViewModels.
     */
    public UploadService fileRepository;
    /**
     * Profile update API shared by the gender, birthday and icon requests.
     */
    public UserService infoRepository;

    /**
     * Activity-scoped view model whose title is filled from shared preferences in onCreate.
     */
    public TitleViewModel infoLiveModel;


    /**
     * Picker labels built in onCreate; position 0 maps to gender code 1 and position 1 to code 2,
     * so the order here must match those codes.
     */
    public List<String> genderOptions;


    public void onBackClick(View v) {
        finish();
    }

    /**
     * Opens a single-image gallery pick with a forced 1:1 crop and no preview, uploads the chosen
     * file, then passes the returned URL to updateIcon; cancelling the pick does nothing.
     */
    public void onPhotoClick(View view) {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(false)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .isAndroidQTransform(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first selected item is used; a null or empty result skips the
                        // upload entirely.
                        if (result != null && result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            String path;
                            // On Android Q and later the selector's transformed copy path is
                            // uploaded, otherwise the crop output path.
                            if (SdkVersionUtils.checkedAndroid_Q()) {
                                path = localMedia.getAndroidQToPath();
                            } else {
                                path = localMedia.getCutPath();
                            }

                            final String localPath = path;

                            fileRepository.uploadImage(path, new BaseObserver<ApiResponse<UploadedImage>>(getDisposables()) {
                                @Override
                                public void showMessage(String message) {
                                    super.showMessage(message);
                                }

                                @Override
                                public void onFailure(ApiResponse response) {
                                    showToast(response.message);
                                }

                                @Override
                                public void onSuccess(ApiResponse<UploadedImage> uploadedImageApiResponse) {
                                    UploadedImage uploadedImage = uploadedImageApiResponse.data;
                                    // A success response without data stops here, so neither the
                                    // cache nor the server-side icon changes.
                                    if (uploadedImage == null) return;

                                    String url = uploadedImage.getImageUrl();

                                    // The cache write and the updateIcon call only happen when a
                                    // user is cached; with no cached user the uploaded image is
                                    // never attached to the profile.
                                    UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
                                    if (userInfo != null) {
                                        userInfo.setIcon(localPath);
                                        UserManager.getInstance().saveUserInfo(userInfo);

                                        userInfo.setIcon(url);
                                        UserManager.getInstance().saveUserInfo(userInfo);

                                        updateIcon(url);
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Shows a two-entry option picker preselected from the cached gender; the choice is sent to
     * the server and written to the cache only after the server accepts it.
     */
    public void onSexClick(View view) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Position 0 becomes code 1 and position 1 becomes code 2; any other position
                // sends no request.
                if (options1 == 0 || options1 == 1) {
                    final int sex = options1 + 1;
                    infoRepository.updateGender(sex, new BaseObserver<ApiResponse<Boolean>>(getDisposables()) {
                        @Override
                        public void onFailure(ApiResponse response) {
                            showToast(response.message);
                        }

                        @Override
                        public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                            UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
                            if(userInfo!=null){
                                userInfo.setGender(sex);
                                UserManager.getInstance().saveUserInfo(userInfo);
                            }
                            showToast(getString(R.string.save_success));
                        }
                    });

                }
            }
        }).isDialog(false)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setOutSideCancelable(true).build();


        pickerView.setPicker(genderOptions);
        UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
        if (userInfo != null) {
            int sex = userInfo.getGender();
            // The stored code is shifted to a zero-based index and clamped into the list: code 2
            // gives index 1, code 0 gives -1 then 0, code 5 gives 4 then 1.
            int index = sex - 1;
            if (index < 0) {
                index = 0;
            } else {
                if (index >= genderOptions.size()) index = genderOptions.size() - 1;
            }
            pickerView.setSelectOptions(index);
        }
        pickerView.show();
    }


    /**
     * Nickname editing is handled entirely by the dialog, which is given this activity's
     * disposables for its requests.
     */
    public void onNickNameClick(View v) {
        ChangeNicknameDialog infoPopup = new ChangeNicknameDialog(this, getDisposables());
        infoPopup.show();
    }

    /**
     * Offers dates from the start of 1900 up to now, sends the chosen date as formatted by
     * DateUtil, and caches that same string once the server accepts it.
     */
    public void onBirthdayClick(View v) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 1900);
        startDate.set(Calendar.DAY_OF_MONTH, 0);
        // DAY_OF_YEAR is set last, so the start date resolves to day 1 of 1900 regardless of the
        // earlier DAY_OF_MONTH call.
        startDate.set(Calendar.DAY_OF_YEAR, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        TimePickerBuilder myObjectPickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 选中事件回调
                final String birthday = DateUtil.formatDate(date);

                infoRepository.updateBirthday(birthday, new BaseObserver<ApiResponse<Boolean>>(getDisposables()) {
                    @Override
                    public void showMessage(String message) {
                        super.showMessage(message);
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        showToast(response.message);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                        UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
                        if(userInfo!=null){
                            userInfo.setBirthday(birthday);
                            UserManager.getInstance().saveUserInfo(userInfo);
                        }
                        showToast(getString(R.string.save_success));
                    }


                });

            }
        });
        myObjectPickerBuilder.setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setRangDate(startDate, endDate);

        TimePickerView pvTime = myObjectPickerBuilder.build();

        // Preselects the picker from the cached birthday; without a cached user the picker opens
        // on its default date.
        UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
        if (userInfo != null) {
            String birthday = userInfo.getBirthday();
            // The cached birthday must split into exactly three parts read as year, month and day;
            // for parts 1995, 7 and 3 the Date gets year offset 95, zero-based month 6 and day 3.
            String[] array = birthday.split(StringDecoder.decode(new byte[]{}, ""));
            if (array != null && array.length == 3) {
                Date date = new Date();
                try {
                    int year = Integer.valueOf(array[0]);
                    date.setYear(year - 1900);

                    int mouth = Integer.valueOf(array[1]);
                    date.setMonth(mouth - 1);


                    int day = Integer.valueOf(array[2]);
                    date.setDate(day);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    pvTime.setDate(calendar);
                } catch (Exception ignored) {
                    // an unparsable birthday leaves the picker at its default date
                }
            }
        }
        pvTime.show();

    }


    @Override
    public FragmentConfig getBindingConfig() {
        FragmentConfig config;
        // Binds userViewModel and infoLiveModel as layout variables under the given binding ids;
        // both fields must already be set, so this relies on initViewModels having run.
        config = new FragmentConfig(R.layout.activity_edit_info, 7, userViewModel);
        {
            config.addBindingParam(4, infoLiveModel);
        }
        return config;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Label order fixes the gender code mapping used by onSexClick.
        genderOptions = new ArrayList<>();
        genderOptions.add(getString(R.string.man));
        genderOptions.add(getString(R.string.women));

        // The title comes from a shared-preferences store and is empty when absent; infoLiveModel
        // must be non-null once super.onCreate returns.
        SPUtils prefs = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""));
        String title = prefs.getString(StringDecoder.decode(new byte[]{}, ""), "");
        infoLiveModel.title.setValue(title);
    }

    @Override
    public void initViewModels() {
        // The user model is scoped to the app and the title model to this activity; the two
        // services come from ApiRegistry.
        userViewModel = getAppViewModel(MainViewModel.class);
        infoLiveModel = getActivityViewModel(TitleViewModel.class);
        fileRepository = ApiRegistry.getApi(UploadService.class);
        infoRepository = ApiRegistry.getApi(UserService.class);
    }

    /**
     * Sends the uploaded image URL as the new avatar, showing the server message on failure and a
     * save toast on success; it leaves the cache to the caller.
     */
    public final void updateIcon(final String url) {
        infoRepository.updateIcon(url, new BaseObserver<ApiResponse<Boolean>>(getDisposables()) {
            @Override
            public void onFailure(ApiResponse response) {
                showToast(response.message);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                showToast(getString(R.string.save_success));
            }
        });
    }
}
