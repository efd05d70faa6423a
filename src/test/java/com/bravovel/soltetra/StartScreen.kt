package com.bravovel.soltetra

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.backend.StandInBackend

/**
 * The start command of the README, not a test (the pom leaves it out of the test run):
 * `mvn -B -o test -Dtest=StartScreen`. It starts the stand-in backend (stubs/backend) on BuildConfig.API_URL,
 * Robolectric boots the manifest's application (AstrologerApp) after its content providers (AppRunner),
 * starts MainActivity (the launcher activity) and writes the first screen to
 * target/screenshots/start.png with native graphics.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {

    @Test
    fun start() {
        val backend = StandInBackend().start()
        try {
            showFirstScreen()
        } finally {
            backend.stop()
        }
    }

    private fun showFirstScreen() {
        // By name: MainActivity joins the build with the component.
        @Suppress("UNCHECKED_CAST")
        val mainActivity = Class.forName("com.bravovel.soltetra.MainActivity") as Class<Activity>
        val activity = Robolectric.buildActivity(mainActivity).setup().get()
        // the device reports its network, as a phone does (Robolectric reports none by itself)
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).run {
            setNetworkCallbacksEnabled(true)
            setDefaultNetworkActive(true)
        }
        Thread.sleep(2000) // the internet check probes the stand-in
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot.dir") ?: "target/screenshots", "start.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("first screen: $out")
    }
}
