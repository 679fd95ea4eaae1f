@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_write_exchange_info

// Stand-in for what the Kotlin Android Extensions plugin synthesized for layout/activity_write_exchange_info.xml:
// one extension property per view id that WriteExchangeInfoActivity uses.
import android.app.Activity
import android.widget.EditText
import com.lihang.ShadowLayout
import com.luckyeee.android.R

val Activity.et: EditText get() = findViewById(R.id.et)
val Activity.sl_exchange: ShadowLayout get() = findViewById(R.id.sl_exchange)
