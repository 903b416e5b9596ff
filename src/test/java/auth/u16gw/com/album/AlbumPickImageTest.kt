package auth.u16gw.com.album

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import auth.u16gw.com.R
import auth.u16gw.com.album.bean.AlbumFile
import auth.u16gw.com.album.bean.AlbumFolder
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
        DeviceMedia.install(DeviceMedia.Item(OLD_IMAGE, "image/jpeg", 100, "Camera", 2048),
            DeviceMedia.Item(NEW_IMAGE, "image/png", 200, "Screenshots", 4096),
            DeviceMedia.Item(VIDEO, "video/mp4", 300, "Camera", 1_000_000))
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

    /**
     * With the folder panel used once, a pull rescans the device: a folder that is gone falls back to
     * the first, and the folder switcher and confirm button hide with no media and show with it again.
     */
    @Test
    fun rescanFollowsTheDevice() {
        DeviceMedia.install(DeviceMedia.Item(OLD_IMAGE, "image/jpeg", 100, "Camera", 2048),
            DeviceMedia.Item(NEW_IMAGE, "image/png", 200, "Screenshots", 4096))
        val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle()
        Album.getInstance().singleImage(false).execute(activity.chat)
        val grid = waitFor { gridOf(activity.window.decorView)?.takeIf { it.findViewHolderForAdapterPosition(1) != null } }
        val folderLayout = activity.findViewById<View>(R.id.albumFolderLayout)
        val confirm = activity.findViewById<View>(R.id.mCheckItemTextView)

        folderLayout.performClick()
        val folders = waitFor { rowsOf(activity.window.decorView, AlbumFolder::class.java)?.findViewHolderForAdapterPosition(2) }
        folders.itemView.performClick() // folders: all, Screenshots, Camera
        idle()
        @Suppress("UNCHECKED_CAST")
        val adapter = grid.adapter as BaseQuickAdapter<AlbumFile, *>
        assertEquals(listOf(OLD_IMAGE), adapter.data.map { it.path })

        DeviceMedia.install(DeviceMedia.Item(NEW_IMAGE, "image/png", 200, "Screenshots", 4096))
        pull(grid.parent as SwipeRefreshLayout)
        waitFor { adapter.data.takeIf { it.map { it.path } == listOf(NEW_IMAGE) } }
        assertTrue(folderLayout.isShown)

        DeviceMedia.install()
        pull(grid.parent as SwipeRefreshLayout)
        waitFor { adapter.data.takeIf { it.isEmpty() } }
        assertFalse(folderLayout.isShown)
        assertFalse(confirm.isShown)

        DeviceMedia.install(DeviceMedia.Item(NEW_IMAGE, "image/png", 200, "Screenshots", 4096))
        pull(grid.parent as SwipeRefreshLayout)
        waitFor { adapter.data.takeIf { it.isNotEmpty() } }
        assertTrue(folderLayout.isShown)
        assertTrue(confirm.isShown)
    }

    /** The player's pull on the list: what SwipeRefreshLayout calls once the pull passes its mark. */
    private fun pull(swipe: SwipeRefreshLayout) {
        assertTrue(swipe.isEnabled)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The list whose rows are of [type]. */
    private fun rowsOf(view: View, type: Class<*>): RecyclerView? {
        if (view is RecyclerView && type.isInstance((view.adapter as? BaseQuickAdapter<*, *>)?.data?.firstOrNull())) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) rowsOf(view.getChildAt(i), type)?.let { return it }
        return null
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
