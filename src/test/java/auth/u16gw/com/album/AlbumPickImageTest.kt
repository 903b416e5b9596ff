package auth.u16gw.com.album

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import auth.u16gw.com.R
import auth.u16gw.com.album.bean.AlbumFile
import auth.u16gw.com.base.JPlayBaseActivity
import auth.u16gw.com.base.JPlayBaseFragment

import com.chad.library.adapter.base.BaseQuickAdapter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

import java.time.Duration

/**
 * A chat screen's image button (neck.view.FileImageView) asks the album for one image: the player sees
 * the device's images and not its video, may check one image only, and the caller gets that image.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the album needs no SDK start (U16gwAppEntry is body's)
class AlbumPickImageTest {

    /** The device's MediaStore as the app sees it: two images and one video. */
    class DeviceMedia : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            val rows = when (uri) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI ->
                    listOf(row(OLD_IMAGE, 2048, "image/jpeg", 100, "Camera"), row(NEW_IMAGE, 4096, "image/png", 200, "Screenshots"))
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI -> listOf(row(VIDEO, 1_000_000, "video/mp4", 300, "Camera"))
                else -> emptyList()
            }
            val columns = projection ?: rows.firstOrNull()?.keys?.toTypedArray() ?: emptyArray()
            val cursor = MatrixCursor(columns)
            rows.forEach { r -> cursor.addRow(columns.map { r[it] }) }
            return cursor
        }

        private fun row(path: String, size: Long, mime: String, added: Long, bucket: String) = mapOf(
            MediaStore.MediaColumns.DATA to path, MediaStore.MediaColumns.SIZE to size,
            MediaStore.MediaColumns.MIME_TYPE to mime, MediaStore.MediaColumns.DATE_ADDED to added,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME to bucket)

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    /** A chat screen: the fragment a FileImageView is attached to. */
    class ChatFragment : JPlayBaseFragment() {
        override fun getLayoutId() = R.layout.album_panel_layout
    }

    class GameActivity : JPlayBaseActivity() {
        val chat = ChatFragment()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val root = FrameLayout(this).apply { id = View.generateViewId() }
            setContentView(root)
            loadRootFragment(root.id, chat)
        }
    }

    @Test
    fun pickOneImageAtMaxOne() {
        Robolectric.buildContentProvider(DeviceMedia::class.java).create(MediaStore.AUTHORITY)
        val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle()

        var received: List<AlbumFile>? = null
        Album.getInstance().singleImage(false)
            .onSuccess { received = it }
            .execute(activity.chat)

        val grid = waitFor { gridOf(activity.window.decorView)?.takeIf { it.findViewHolderForAdapterPosition(1) != null } }
        @Suppress("UNCHECKED_CAST")
        val adapter = grid.adapter as BaseQuickAdapter<AlbumFile, *>
        assertEquals(listOf(NEW_IMAGE, OLD_IMAGE), adapter.data.map { it.path })

        checkBoxAt(grid, 0).performClick()
        idle()
        assertTrue(adapter.data[0].isChecked)

        checkBoxAt(grid, 1).performClick()
        idle()
        assertEquals("最多选1", ShadowToast.getTextOfLatestToast())
        assertFalse(adapter.data[1].isChecked)

        val confirm = activity.findViewById<TextView>(R.id.mCheckItemTextView)
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        idle()

        assertNotNull(received)
        assertEquals(listOf(NEW_IMAGE), received!!.map { it.path })
    }

    private fun checkBoxAt(grid: RecyclerView, dataPosition: Int): View {
        val headers = (grid.adapter as BaseQuickAdapter<*, *>).headerLayoutCount
        return grid.findViewHolderForAdapterPosition(dataPosition + headers)!!.itemView.findViewById(R.id.albumChecked)
    }

    /** The album grid: the list whose rows are AlbumFiles. */
    private fun gridOf(view: View): RecyclerView? {
        if (view is RecyclerView && (view.adapter as? BaseQuickAdapter<*, *>)?.data?.firstOrNull() is AlbumFile) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) gridOf(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** The scan runs on an IO thread: idle the main looper until it has answered, 10 s at most. */
    private fun <T> waitFor(find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the album grid never showed the images")
    }

    companion object {
        const val OLD_IMAGE = "/storage/emulated/0/DCIM/Camera/a.jpg"
        const val NEW_IMAGE = "/storage/emulated/0/Pictures/Screenshots/b.png"
        const val VIDEO = "/storage/emulated/0/DCIM/Camera/c.mp4"
    }
}
