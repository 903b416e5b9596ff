/*
 * Runs UploadImgUtil against StandInBackend's upload route under Robolectric with native graphics,
 * so bitmap decoding and compression really run. setUp prepares MMKV, the backend and the
 * configurator before any upload. upload starts one batch on a MainScope and then pumps the main
 * looper until the callback fires. The tests compare the names returned with UploadRoutes.files,
 * the files the backend received, and check what happens when one picture fails.
 */
package auth.u16gw.com.neck.common_util

import android.app.Application
import android.os.Looper
import android.widget.TextView

import auth.u16gw.com.R
import auth.u16gw.com.base.config.Configurator
import auth.u16gw.stand_in.StandInBackend
import auth.u16gw.stand_in.UploadRoutes

import com.tencent.mmkv.MMKV

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

/**
 * Pictures the player picked (a chat picture, transfer screenshots) are compressed and uploaded one
 * after the other; the caller gets the server's file names, or nothing when one upload fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UploadImgUtilTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val scope = MainScope()

    @Before
    fun setUp() {
        MMKV.initialize(app)
        StandInBackend.start()
        Configurator.getInstance().configure()
    }

    @After
    fun tearDown() {
        // Cancelling the scope stops any upload still running before the backend is shut down.
        scope.cancel()
        StandInBackend.stop()
    }

    /** A picked photo: a noisy PNG well over Luban's 100 KB floor. */
    private fun photo(name: String): String {
        val image = BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB)
        // Seeded from name.hashCode(), so a given name gives the same noise, and so the same file,
        // on every run.
        val random = Random(name.hashCode().toLong())
        for (x in 0 until 600) for (y in 0 until 600) image.setRGB(x, y, random.nextInt())
        return File(app.filesDir, name).also { ImageIO.write(image, "png", it) }.absolutePath
    }

    private fun upload(paths: List<String>): List<String> {
        var result: List<String>? = null
        UploadImgUtil.instance.onUploadImg(app, paths, scope) { result = it }
        // 500 rounds of idling plus a 20 ms sleep, so at least 10 s pass before the test gives up.
        repeat(500) {
            // A non-local return out of the inline repeat: upload returns as soon as the callback
            // has set result.
            result?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("no upload result")
    }

    private fun latestToast(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()

    @Test
    fun twoPickedImagesAreCompressedAndUploadedInTurn() {
        val picked = listOf(photo("a.png"), photo("b.png"))

        val names = upload(picked)

        assertEquals(UploadRoutes.files.keys.toList(), names)
        assertEquals(2, names.size)
        UploadRoutes.files.values.forEachIndexed { i, sent ->
            // A JPEG smaller than the picked PNG: Luban's copy, not the original.
            assertTrue(sent[0] == 0xFF.toByte() && sent[1] == 0xD8.toByte())
            assertTrue(sent.size < File(picked[i]).length())
        }
    }

    @Test
    fun oneFailedUploadGivesAnEmptyListAndTheToast() {
        // 200 KB of one repeated byte, with no image header, so it cannot be decoded as a picture.
        val broken = File(app.filesDir, "broken.jpg").apply { writeBytes(ByteArray(200 * 1024) { 7 }) }

        val names = upload(listOf(photo("a.png"), broken.absolutePath))

        assertEquals(emptyList<String>(), names)
        // The valid photo was already uploaded before the broken one failed, so the backend holds
        // one file even though the caller gets none.
        assertEquals(1, UploadRoutes.files.size)
        assertEquals("只支持上传图片或mp4视频", latestToast())
    }
}
