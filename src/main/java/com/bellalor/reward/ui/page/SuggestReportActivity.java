/*
 * Collects a feedback text of at most 500 characters plus up to four picked images, uploads every
 * image, then sends the text together with the returned image URLs. initView sets up the input
 * field, the live character counter and a four-column image grid that keeps one empty slot for
 * adding pictures. onReportClick checks the text, gathers local image paths and starts one upload
 * per image. Each upload callback goes to onImageUploaded, which counts the answers and, once all
 * are in, either calls submitReport or shows a failure toast. imageUrls, uploadTotal and
 * uploadedCount are shared by these steps and are reset on each submit.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈举报
 */
public class SuggestReportActivity extends BaseActivity {

    public EditText inputEdit;
    public TextView textNumView;
    public RecyclerView recyclerView;
    public ReportImageAdapter imageAdapter;
    // 反馈/举报 相关接口
    public UserService reportApi;
    public UploadService uploadApi;
    /**
     * Gets the URL of each successful upload and is sent as the image list; it is cleared at the
     * start of every submit.
     */
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Number of images queued in the current submit; onImageUploaded compares the answer count
     * against it to know when every upload has replied.
     */
    public int uploadTotal;
    /**
     * Counts upload answers since the last submit, failed ones included.
     */
    public int uploadedCount;
    public NoticeViewModel viewModel;

    @Override
    public FragmentConfig getBindingConfig() {
        return new FragmentConfig(R.layout.activity_suggest_report, 9, viewModel);
    }

    @Override
    public void initViewModels() {
        // reportApi sends the final feedback, and uploadApi sends each image on its own.
        reportApi = (UserService) ApiRegistry.getApi(UserService.class);
        uploadApi = (UploadService) ApiRegistry.getApi(UploadService.class);
        viewModel = getActivityViewModel(NoticeViewModel.class);
    }

    public final void initView() {
        inputEdit = findViewById(R.id.et_enter);
        textNumView = findViewById(R.id.tv_curr_text_num);
        recyclerView = findViewById(R.id.rv);

        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        // Focus is requested before asking the input method to show, so the keyboard opens on this
        // field when the screen appears.
        inputEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) inputEdit.getContext().getSystemService(StringDecoder.decode(new byte[]{}, ""));
        inputManager.showSoftInput(inputEdit, 0);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the raw character count and turns red above 500, the same
                // limit onReportClick enforces: 501 characters shows red and blocks the submit.
                int length = editable.toString().length();
                textNumView.setText(length + "");

                textNumView.setTextColor(length > 500 ? getResources().getColor(R.color.color_ff3939) : getResources().getColor(R.color.color_ccc));

                // Any edit restores the normal background, which clears the error look that
                // onReportClick sets for empty text.
                inputEdit.setBackgroundResource(R.drawable.shape_edit_unlineline_select_8739);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        initRecyclerView();
    }

    public final void initRecyclerView() {
        // Four columns fit one row of at most four images, or of three images plus the add slot.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new ReportImageAdapter(null);
        recyclerView.setAdapter(imageAdapter);
        // Only the delete icon and the select area raise the child clicks handled below.
        imageAdapter.addChildClickViewIds(R.id.iv_delete, R.id.sl_select);

        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        imageAdapter.removeAt(position);
                        // After a removal, a list below four items gets one empty add slot back
                        // unless it already has one. For example, with four images, deleting one
                        // leaves three images and appends an empty slot.
                        if (imageAdapter.getData().size() < 4) {
                            // 列表中没有空位时补回一个选择入口
                            boolean has = false;
                            for (ReportImageItem item : imageAdapter.getData()) {
                                if (item.getLocalMedia() == null) {
                                    has = true;
                                    break;
                                }
                            }
                            if (!has) {
                                imageAdapter.addData(new ReportImageItem(null));
                            }
                        }
                        break;
                    case R.id.sl_select:
                        // The media already picked is passed to the picker as preselected, and the
                        // picker's result replaces the whole list.
                        List<LocalMedia> oldLocal = new ArrayList<>();
                        for (ReportImageItem item : imageAdapter.getData()) {
                            if(item.getLocalMedia()!=null){
                                oldLocal.add(item.getLocalMedia());
                            }
                        }
                        PictureSelector.create(SuggestReportActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionData(oldLocal)
                                .imageEngine(GlideImageEngine.getInstance())
                                .isAndroidQTransform(true)
                                .maxSelectNum(4)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {

                                        List<ReportImageItem> list = new ArrayList<>();
                                        for (int i = 0; i < result.size(); i++) {
                                            list.add(new ReportImageItem(result.get(i)));
                                        }
                                        // An empty add slot is appended only while fewer than four
                                        // images are picked, so a full list of four has no slot.
                                        if (list.size() < 4) {
                                            list.add(new ReportImageItem(null));
                                        }
                                        imageAdapter.setList(list);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        });

        // The grid starts with a single empty add slot so the user can open the picker.
        List<ReportImageItem> list = new ArrayList<>();
        list.add(new ReportImageItem(null));
        imageAdapter.setList(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onReportClick(View view) {
        String content = inputEdit.getText().toString();
        // Empty text only marks the field with the error background; the text watcher resets it on
        // the next edit.
        if (TextUtils.isEmpty(content)) {
            inputEdit.setBackgroundResource(R.drawable.shape_edit_unlineline_error);
            return;
        }
        if (content.length() > 500) {
            ToastUtils.show(getString(R.string.str_over_text_size));
            return;
        }
        List<ReportImageItem> tempL = imageAdapter.getData();
        List<String> uploadList = new ArrayList<>();
        for (ReportImageItem i : tempL) {
            if (i.getLocalMedia() == null) {
                continue;
            }
            // On Android Q and later the picker's transformed path is used (isAndroidQTransform is
            // enabled above); otherwise the real path is used.
            uploadList.add(SdkVersionUtils.checkedAndroid_Q() ? i.getLocalMedia().getAndroidQToPath() : i.getLocalMedia().getRealPath());
        }
        // The per-submit state is reset before any upload callback can run.
        this.uploadTotal = uploadList.size();
        imageUrls.clear();
        uploadedCount = 0;
        if (uploadList.size() > 0) {
            // One loading view covers all the uploads, and onImageUploaded dismisses it after the
            // last answer.
            showLoadingWithCancel(false);
            for (String img : uploadList) {
                // All uploads start at once, and URLs are appended to imageUrls in the order their
                // callbacks arrive.
                uploadApi.uploadImage(img, new BaseObserver<ApiResponse<UploadedImage>>(getDisposables()) {
                    @Override
                    public void showMessage(String message) {
                        super.showMessage(message);
                        // A message callback is counted as a failed upload, so the answer count
                        // still moves toward the total.
                        onImageUploaded(null, false);
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        onImageUploaded(null, false);
                    }

                    @Override
                    public void onSuccess(ApiResponse<UploadedImage> response) {
                        UploadedImage bean = response.data;
                        onImageUploaded(bean, true);
                    }
                });
            }
        } else {
            submitReport();
        }
    }

    public final void onImageUploaded(UploadedImage bean, boolean success) {
        // Every answer increments the count whether it succeeded or not, so the final check runs
        // when the last answer arrives. Example: with three images and one failure, the count
        // reaches 3 while imageUrls holds 2, so the failure toast shows and nothing is sent.
        uploadedCount += 1;
        if (success && bean != null) {
            String imageUrl = bean.getImageUrl();
            imageUrls.add(imageUrl);
        }
        if (uploadedCount == uploadTotal) {
            dismissLoading();
            if (imageUrls.size() == uploadTotal) {
                submitReport();
            } else {
                ToastUtils.show(getString(R.string.upload_fail));
            }
        }
    }

    public final void submitReport() {
        // The loading view left from the uploads is dismissed and a fresh one covers the send
        // call.
        dismissLoading();
        showLoadingWithCancel(false);
        // The text is read from the field again at send time and goes out with the collected URLs.
        reportApi.sendFeedback(inputEdit.getText().toString(), imageUrls, 0, new BaseObserver<ApiResponse<Boolean>>(getDisposables()) {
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
                showToast(getString(R.string.report_success));
                // The screen closes only on success; after a failure it stays open so the user can
                // submit again.
                finish();
            }
        });
    }
}
