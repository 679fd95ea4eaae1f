@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_get_egg

// Stand-in for what the Kotlin Android Extensions plugin synthesized for layout/activity_get_egg.xml:
// one extension property per view id that GetEggActivity uses.
import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import com.bellalor.reward.ui.view.EggTotalView
import com.bellalor.reward.ui.view.RewardTitle
import com.bellalor.reward.ui.view.WaterView
import com.flyco.tablayout.SlidingTabLayout2
import com.luckyeee.android.R

val Activity.view_title: RewardTitle get() = findViewById(R.id.view_title)
val Activity.view_egg_total: EggTotalView get() = findViewById(R.id.view_egg_total)
val Activity.view_water: WaterView get() = findViewById(R.id.view_water)
val Activity.tablayout: SlidingTabLayout2 get() = findViewById(R.id.tablayout)
val Activity.vp: ViewPager2 get() = findViewById(R.id.vp)
