package no.welrolin.selfservice

import android.graphics.Bitmap
import android.graphics.Canvas
import no.welrolin.selfservice.ui.AppFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * The start command (see README): starts the program in Robolectric against the replacement
 * backend (the Application from the manifest, then SplashActivity as the launcher does), follows it
 * to the first screen the user acts on, prints what that screen shows and writes target/start.png.
 * Its name keeps it out of the test suite; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // launch starts at SplashActivity; follow goes on to the first screen the user acts on.
        val flow = AppFlow().launch().follow()
        val view = flow.screen.window.decorView
        println("Screen: ${flow.screen.javaClass.simpleName}")
        flow.texts().forEach { println("  $it") }
        // At xhdpi, 2 px per dp, the 360 × 640 dp screen is 720 × 1280 px.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 does not change the output.
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }
}
