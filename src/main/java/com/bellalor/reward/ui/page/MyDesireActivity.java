/*
 * Form where the user writes a wish of up to 500 characters, attaches up to four images and
 * submits it. The image grid keeps one placeholder item with no media as the add button whenever
 * there is room; the delete and pick handlers keep that rule. On submit the text is checked, every
 * selected image is uploaded at once, and handleUploadResult counts completions against
 * imageCount. Only when every upload returned a URL does submitDesire send the text with the
 * collected URLs. On success it shows one of five random messages and closes.
 */
package com.bellalor.reward.ui.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.base.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luckyeee.android.R;

import app.StringDecoder;
import app.api.ApiRegistry;
import app.api.UploadService;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.upload.model.UploadedImage;
import app.net.observer.BaseObserver;
import app.reward.adapter.ReportImageAdapter;
import app.ui.model.ReportImageItem;
import app.ui.base.FragmentConfig;
import app.viewmodel.NoticeViewModel;
import app.device.GlideImageEngine;
import com.hjq.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyDesireActivity extends BaseActivity {

    public EditText desireInput;
    public TextView wordCountView;
    public RecyclerView imageRecyclerView;

    public ReportImageAdapter imageAdapter;

    /**
     * URLs of images that uploaded successfully, added in the order the uploads finish, not the
     * order of the grid.
     */
    public List<String> uploadedUrls = new ArrayList<>();
    /**
     * Number of uploads started for the current submit; handleUploadResult waits for uploadedCount
     * to reach it.
     */
    public int imageCount;
    public int uploadedCount;

    public UploadService uploadService;
    public UserService desireService;

    public NoticeViewModel desireViewModel;

    /**
     * Filled by initToastMessages in onCreate before initView; submitDesire picks one of these at
     * random after a successful submit.
     */
    public List<String> toastMessages;

    public final void initView() {

        desireInput = findViewById(R.id.et_enter);
        wordCountView = findViewById(R.id.tv_curr_text_num);
        imageRecyclerView = findViewById(R.id.rv);

        desireInput.setFocusable(true);
        desireInput.setFocusableInTouchMode(true);
        // Focuses the input and asks for the soft keyboard so the user can type right away.
        desireInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) desireInput.getContext().getSystemService(StringDecoder.decode(new byte[]{}, ""));
        imm.showSoftInput(desireInput, 0);

        desireInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int size = s.toString().length();
                wordCountView.setText(size + "");
                // Turns the counter red once the text passes 500 characters, the same limit
                // onReportClick enforces.
                wordCountView.setTextColor(size > 500
                        ? getResources().getColor(R.color.color_ff3939)
                        : getResources().getColor(R.color.color_ccc));

                //恢复未输入时的背景色
                desireInput.setBackgroundResource(R.drawable.shape_edit_unlineline_select_8739);
            }
        });

        initImageList();
    }

    /**
     * 初始化图片列表
     */
    public final void initImageList() {

        // Four columns, matching the four-image limit, so a full selection fits on one row.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new ReportImageAdapter(null);
        imageRecyclerView.setAdapter(imageAdapter);

        imageAdapter.addChildClickViewIds(R.id.iv_delete, R.id.sl_select);
        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete: {//删除
                        imageAdapter.removeAt(position);
                        // After a delete, a placeholder is added back only if the grid has fewer
                        // than 4 items and none is a placeholder yet. Example: four images and no
                        // placeholder, delete one → three images, no placeholder found, so one is
                        // appended to give four items.
                        if (imageAdapter.getData().size() < 4) {
                            boolean hasUrl = false;
                            for (ReportImageItem item : imageAdapter.getData()) {
                                if (item.getLocalMedia() == null) {
                                    hasUrl = true;
                                    break;
                                }
                            }
                            if (!hasUrl) {
                                imageAdapter.addData(new ReportImageItem(null));
                            }
                        }
                        break;
                    }
                    case R.id.sl_select: {//选择

                        // Passes the media already in the grid as the preselection, skipping the
                        // placeholder, so the picker opens with them checked.
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (ReportImageItem item : imageAdapter.getData()) {
                            if (item.getLocalMedia() == null) {
                                continue;
                            }
                            selectList.add(item.getLocalMedia());
                        }

                        PictureSelector.create(MyDesireActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionData(selectList)
                                .imageEngine(GlideImageEngine.getInstance())
                                .isAndroidQTransform(true)
                                .maxSelectNum(4)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        List<ReportImageItem> list = new ArrayList<>();
                                        for (LocalMedia media : result) {
                                            list.add(new ReportImageItem(media));
                                        }

                                        //判断是否要加上号
                                        if (list.size() < 4) {
                                            list.add(new ReportImageItem(null));
                                        }

                                        // Replaces the whole grid, since the result already
                                        // includes the images that were preselected.
                                        imageAdapter.setList(list);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        break;
                    }
                }
            }
        });

        // The grid starts with only the placeholder item.
        List<ReportImageItem> list = new ArrayList<>();
        list.add(new ReportImageItem(null));
        imageAdapter.setList(list);
    }

    /**
     * 返回按钮
     */
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToastMessages();
        initView();
    }

    /**
     * 初始化toast文字
     */
    public final void initToastMessages() {
        toastMessages = new ArrayList<>();
        toastMessages.add(getString(R.string.desire_toast1));
        toastMessages.add(getString(R.string.desire_toast2));
        toastMessages.add(getString(R.string.desire_toast3));
        toastMessages.add(getString(R.string.desire_toast4));
        toastMessages.add(getString(R.string.desire_toast5));
    }

    public void onReportClick(View view) {

        final String originContent = desireInput.getText().toString();

        // An empty text only switches the input to the error background, with no toast, and
        // nothing is uploaded.
        if (TextUtils.isEmpty(originContent)) {//空
            desireInput.setBackgroundResource(R.drawable.shape_edit_unlineline_error);
            return;
        }

        if (originContent.length() > 500) {//超过500字
            ToastUtils.show(getString(R.string.str_over_text_size));
            return;
        }

        List<ReportImageItem> list = imageAdapter.getData();
        List<String> pathList = new ArrayList<>();
        for (ReportImageItem item : list) {
            if (item.getLocalMedia() == null) {
                continue;
            }
            // On Android Q and later the path comes from getAndroidQToPath, which the picker fills
            // because isAndroidQTransform(true) is set; older versions use the real path.
            pathList.add(SdkVersionUtils.checkedAndroid_Q() ?
                    item.getLocalMedia().getAndroidQToPath() :
                    item.getLocalMedia().getRealPath());
        }

        // Resets the counters before any upload starts, so results from an earlier submit do not
        // count toward this one.
        imageCount = pathList.size();
        uploadedUrls.clear();
        uploadedCount = 0;

        if (pathList.size() > 0) {

            showLoadingWithCancel(false);

            // All uploads run at once; each success, failure or message callback counts as one
            // completion in handleUploadResult.
            for (String path : pathList) {

                uploadService.uploadImage(path, new BaseObserver<ApiResponse<UploadedImage>>(getDisposables()) {

                    @Override
                    public void showMessage(String message) {
                        super.showMessage(message);
                        handleUploadResult(null, false);
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        handleUploadResult(null, false);
                    }

                    @Override
                    public void onSuccess(ApiResponse<UploadedImage> response) {
                        UploadedImage image = response.data;
                        handleUploadResult(image, true);
                    }
                });
            }
        } else {
            // With no images, uploadedUrls has just been cleared, so the wish is sent with an
            // empty URL list.
            submitDesire();
        }
    }

    /**
     * 处理上传结果
     */
    public final void handleUploadResult(UploadedImage image, boolean success) {
        // Counts every finished upload, failed or not; a URL is kept only for a success that
        // returned data.
        uploadedCount++;
        if (success && image != null) {
            uploadedUrls.add(image.getImageUrl());
        }

        // Acts once, when the last upload reports. Example: three images with one failing gives
        // uploadedCount 3 and two URLs, so 2 ≠ 3 shows the upload-failure toast and nothing is
        // submitted.
        if (uploadedCount == imageCount) {
            dismissLoading();

            if (uploadedUrls.size() == imageCount) {
                submitDesire();
            } else {
                ToastUtils.show(getString(R.string.upload_fail));
            }
        }
    }

    /**
     * 提交心愿
     */
    public final void submitDesire() {

        showLoadingWithCancel(false);

        // Reads the text from the input again at send time, so edits made while uploading are
        // included.
        desireService.sendFeedback(
                desireInput.getText().toString(),
                uploadedUrls,
                1,
                new BaseObserver<ApiResponse<Boolean>>(getDisposables()) {
                    @Override
                    public void showMessage(String message) {
                        super.showMessage(message);
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        dismissLoading();
                        ToastUtils.show(response.message);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        dismissLoading();
                        //提交成功，随机显示一条toast
                        try {
                            // nextInt picks an index from 0 to size−1, so any of the five messages
                            // can be shown; the catch keeps a failure here from blocking finish().
                            Random random = new Random();
                            int index = random.nextInt(toastMessages.size());
                            String toastText = toastMessages.get(index);
                            showToast(toastText);
                        } catch (Exception e) {
                        }
                        finish();
                    }
                });
    }

    @Override
    public FragmentConfig getBindingConfig() {
        // Binds the layout with variable id 9 set to desireViewModel, which is null unless
        // initViewModels has already run.
        return new FragmentConfig(R.layout.activity_my_desire, 9, desireViewModel);
    }

    @Override
    public void initViewModels() {
        desireService = ApiRegistry.getApi(UserService.class);
        uploadService = ApiRegistry.getApi(UploadService.class);
        desireViewModel = getActivityViewModel(NoticeViewModel.class);
    }
}
