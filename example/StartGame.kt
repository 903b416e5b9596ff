package auth.u16gw.example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import auth.u16gw.stand_in.StandInBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command's host (`mvn -B -q test -Pstart`): runs the SDK's Application, U16gwAppEntry, under
 * Robolectric with the stand-in backend, opens the example game, and shows the screen the SDK puts up:
 * a screenshot in target/start-screen.png and its texts on standard output.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartGame {
    @Test
    fun start() {
        StandInBackend.start()
        try {
            Robolectric.buildActivity(ExampleGameActivity::class.java).setup()
            // This is the activity the SDK started while the game's onCreate ran; if none was
            // started, reading its component throws.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<android.app.Activity>
            val screen = Robolectric.buildActivity(type, intent).setup().get()
            // Forty rounds advance the main looper 4 s of clock time in 100 ms steps. The short
            // real sleeps give work finishing off the main thread a chance to post back.
            repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(25) }
            val root = screen.window.decorView
            // Width and height are raised to at least 1 because createBitmap rejects zero sizes,
            // which a window that is not yet laid out can have.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen shown: ${screen.javaClass.name} (screenshot: target/start-screen.png)")
            texts(root).forEach { println("  $it") }
        } finally {
            StandInBackend.stop()
        }
    }

    /**
     * Walks depth first in child order; an invisible view hides its whole subtree, and blank texts
     * are dropped.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
