// Stand-in for splitties-resources (com.louiscad.splitties), which Maven Central does not serve here.
// Only the members this project calls: a colour or a drawable of the current theme, by resource id.
package splitties.resources

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun View.color(@ColorRes colorRes: Int): Int = context.color(colorRes)

fun Context.drawable(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

fun View.drawable(@DrawableRes drawableRes: Int): Drawable? = context.drawable(drawableRes)
