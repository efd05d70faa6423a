// Stand-in for splitties-toast (com.louiscad.splitties), which Maven Central does not serve here.
// Only the member this project calls: the Context a toast is made with on Android 7.1 (API 25), where a
// toast shown after its window token went away throws WindowManager.BadTokenException. This stand-in
// hands back a WindowManager that drops that exception when the toast's window is added; everything
// else passes through to the wrapped context.
package splitties.toast

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

class SafeToastCtx(base: Context) : ContextWrapper(base) {

    override fun getApplicationContext(): Context = SafeToastCtx(baseContext.applicationContext)

    override fun getSystemService(name: String): Any? {
        val service = super.getSystemService(name)
        return if (name == Context.WINDOW_SERVICE && service is WindowManager) SafeWindowManager(service) else service
    }

    private class SafeWindowManager(private val base: WindowManager) : WindowManager by base {
        override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
            try {
                base.addView(view, params)
            } catch (e: WindowManager.BadTokenException) {
                Log.w("SafeToastCtx", "toast not shown: its window token is gone", e)
            }
        }
    }
}
