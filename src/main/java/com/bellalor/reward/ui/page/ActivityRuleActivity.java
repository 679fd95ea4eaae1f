/*
 * Shows the activity rules screen. It fills in a business service contact that can be tapped to
 * open the dialer, and links a feedback entry to the suggestion report screen. It also rebuilds
 * two rule sentences so that a key phrase in each appears in bold. The layout and view model come
 * from getBindingConfig, and all view setup happens in initView once super.onCreate has run.
 */
package com.bellalor.reward.ui.page;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.bellalor.reward.ui.base.BaseActivity;
import com.luckyeee.android.R;

import app.adconfig.AppConfigManager;
import app.ui.base.FragmentConfig;
import app.viewmodel.SettingsViewModel;
import g.StringDecoder;
import com.blankj.utilcode.util.IntentUtils;

public class ActivityRuleActivity extends BaseActivity {

  public SettingsViewModel viewModel;

  @Override
  public void initViewModels() {
    viewModel = getActivityViewModel(SettingsViewModel.class);
  }

  public final void initView() {

    View tv_FeedBack = findViewById(R.id.tv_feedback);
    TextView tv_Phone = findViewById(R.id.tv_phone_num);
    // The configured service contact is shown when present; a null or empty value falls back to a
    // decoded default.
    String service = AppConfigManager.getInstance().getBusinessService();
    if (TextUtils.isEmpty(service)) {
      tv_Phone.setText(StringDecoder.decode(new byte[]{}, ""));
    } else {
      tv_Phone.setText(service);
    }
    tv_FeedBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(ActivityRuleActivity.this, SuggestReportActivity.class));
      }
    });
    tv_Phone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The text is read at click time, so the dialer gets whichever value is shown, configured
        // or fallback.
        Intent intent =
            IntentUtils.getDialIntent(tv_Phone.getText().toString());
        startActivity(intent);
      }
    });
    // The bold phrase is used as a regular expression to cut the sentence. split[1] is read below,
    // so the phrase must occur with text after it; otherwise split returns a single element.
    String[] split = getString(R.string.join_people_can_choose_want_activity).split(getString(R.string.finish_activity_mission));
    SpannableStringBuilder builder1 = new SpannableStringBuilder();
    builder1.append(split[0]);
    SpannableString ss = new SpannableString(getString(R.string.finish_activity_mission));
    StyleSpan bold = new StyleSpan(Typeface.BOLD);
    // Exclusive-exclusive bounds keep the bold style from spreading onto text appended right after
    // the phrase.
    ss.setSpan(bold, 0, ss.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder1.append(ss);
    builder1.append(split[1]);
    TextView tv_join_want = findViewById(R.id.tv_join_want);
    tv_join_want.setText(builder1);
    // Only the part before the phrase is kept here, followed by the bold phrase.
    String[] split1 = getString(R.string.rule_group_join).split(getString(R.string.one_win_group_win));
    SpannableStringBuilder builder2 = new SpannableStringBuilder();
    builder2.append(split1[0]);

    SpannableString ss1 = new SpannableString(getString(R.string.one_win_group_win));
    StyleSpan bold1 = new StyleSpan(Typeface.BOLD);
    ss1.setSpan(bold1, 0, ss1.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder2.append(ss1);
    TextView tv_join_group = findViewById(R.id.tv_group_join_desc);
    tv_join_group.setText(builder2);


  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();

  }

  @Override
  public FragmentConfig getBindingConfig() {
    return new FragmentConfig(R.layout.activity_rule, 9, viewModel);
  }

}
