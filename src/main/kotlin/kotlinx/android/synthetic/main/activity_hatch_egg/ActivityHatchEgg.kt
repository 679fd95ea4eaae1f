@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_hatch_egg

// Stand-in for what the Kotlin Android Extensions plugin synthesized for layout/activity_hatch_egg.xml:
// one extension property per view id that HatchEggActivity uses.
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.bellalor.reward.ui.view.RewardClassicsFooter
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView
import com.luckyeee.android.R
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.rv: RecyclerView get() = findViewById(R.id.rv)
val Activity.reward_loading_and_error: RewardLoadingAndErrorView get() = findViewById(R.id.reward_loading_and_error)
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.class_footer: RewardClassicsFooter get() = findViewById(R.id.class_footer)
val Activity.class_header: ClassicsHeader get() = findViewById(R.id.class_header)
