package ru.quasalor.market

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import ru.quasalor.market.ui.sign.`in`.SignInFragment
import ru.quasalor.market.ui.splash.SplashFragment

/** The app starts as Android starts it: the splash shows, loads the settings, then sign-in shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {

    @Test
    fun startsOnSplashThenSignIn() {
        launch()
        val splash = activity.supportFragmentManager.findFragmentById(R.id.container)
        assertEquals(SplashFragment::class.java, splash?.javaClass)
        show("splash")
        fragment(SignInFragment::class.java)
        show("sign-in")
    }

    /** Prints what the screen shows and draws it to target/screen-<name>.png. */
    private fun show(name: String) {
        println("Screen ($name): ${visibleTexts()}")
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
