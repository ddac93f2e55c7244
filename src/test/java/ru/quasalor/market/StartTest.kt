/*
 * Startup tests. One records which top-level fragments create views, from start() on. The other
 * starts with the server stopped and checks the offline screen. Both save a screenshot through
 * draw.
 */
package ru.quasalor.market

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import ru.quasalor.market.ui.ApplicationActivity
import ru.quasalor.market.ui.sign.`in`.SignInFragment
import ru.quasalor.market.ui.splash.SplashFragment

/** The app starts as Android starts it: the splash shows, loads the settings, then sign-in shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {

    @Test
    fun startsOnSplashThenSignIn() {
        val shown = mutableListOf<Class<*>>()
        val controller = Robolectric.buildActivity(ApplicationActivity::class.java).create()
        activity = controller.get()
        // The callback is registered between create() and start(), so views created from start()
        // on are recorded. Passing false limits it to the activity's own fragment manager and
        // leaves out child fragments.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: android.os.Bundle?) {
                shown += f.javaClass
                println("Screen (${f.javaClass.simpleName}): ${visibleTexts(v)}")
            }
        }, false)
        controller.start().postCreate(null).resume().visible()
        fragment(SignInFragment::class.java)
        // This is an exact list: any other top-level fragment creating a view, or the splash
        // appearing twice, fails the test.
        assertEquals(listOf(SplashFragment::class.java, SignInFragment::class.java), shown)
        draw("sign-in")
    }

    @Test
    fun stoppedServerShowsTheErrorAndRetryInRussian() {
        // Stopping the server before launch makes the first load fail.
        server.stop()
        launch()
        waitForText("Нет соединения с интернетом") // the snackbar
        assertTrue(visibleTexts().containsAll(listOf("Нет соединения с сервером", "Повторить")))
        // matches requires the whole text to fit the pattern. Java's \w is ASCII-only by default,
        // so a key such as network_error matches, while Cyrillic text never does.
        assertTrue(visibleTexts().none { it.matches(Regex("\\w+_\\w+")) }) // no raw message key
        draw("splash-offline")
    }

    /** Prints what the screen shows and draws it to target/screen-<name>.png. */
    private fun draw(name: String) {
        println("Screen ($name): ${visibleTexts()}")
        val root = activity.window.decorView
        // createBitmap throws if the decor view has zero width or height. The file is written
        // under target in the working directory.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
