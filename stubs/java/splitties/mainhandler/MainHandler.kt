// Stand-in for splitties-mainhandler (com.louiscad.splitties), which Maven Central does not serve here.
// Only the member this project calls: a Handler on the main thread's Looper.
package splitties.mainhandler

import android.os.Handler
import android.os.Looper

val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
