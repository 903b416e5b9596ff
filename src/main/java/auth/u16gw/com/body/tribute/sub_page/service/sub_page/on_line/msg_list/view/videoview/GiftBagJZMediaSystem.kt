package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.view.videoview

import android.graphics.SurfaceTexture
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.Surface

import auth.u16gw.com.body.entry.U16gwSDK

import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd

/**
 * The engine the chat's video player plays with, on the framework's MediaPlayer (ExoPlayer is not
 * among the project's libraries). It plays the data source's url through the SDK's video cache,
 * loops when the data source asks, and reports to the player on the main thread. Jzvd creates it
 * by reflection with the (Jzvd) constructor.
 */
class GiftBagJZMediaSystem(jzvd: Jzvd) : JZMediaInterface(jzvd),
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Runs once the player's surface exists, see onSurfaceTextureAvailable.
     */
    override fun prepare() {
        val thread = HandlerThread("GiftBagJZMediaSystem").also { it.start() }
        mMediaHandlerThread = thread
        mMediaHandler = Handler(thread.looper)
        handler = Handler(Looper.getMainLooper())
        mMediaHandler.post {
            try {
                val player = MediaPlayer()
                mediaPlayer = player
                player.setAudioAttributes(
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build()
                )
                player.isLooping = jzvd.jzDataSource.looping
                player.setOnPreparedListener(this)
                player.setOnCompletionListener(this)
                player.setOnBufferingUpdateListener(this)
                player.setScreenOnWhilePlaying(true)
                player.setOnSeekCompleteListener(this)
                player.setOnErrorListener(this)
                player.setOnInfoListener(this)
                player.setOnVideoSizeChangedListener(this)
                val url = jzvd.jzDataSource.currentUrl.toString()
                player.setDataSource(U16gwSDK.getVideoProxy().getProxyUrl(url))
                player.setSurface(Surface(JZMediaInterface.SAVED_SURFACE))
                player.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
                handler.post { jzvd.onError(1000, 1000) }
            }
        }
    }

    override fun start() {
        mMediaHandler?.post { mediaPlayer?.start() }
    }

    override fun pause() {
        mMediaHandler?.post { mediaPlayer?.pause() }
    }

    override fun isPlaying(): Boolean = mediaPlayer?.isPlaying ?: false

    override fun seekTo(time: Long) {
        mMediaHandler?.post { mediaPlayer?.seekTo(time.toInt()) }
    }

    /**
     * Frees the player and its thread; the saved surface goes with them, so the next prepare
     * starts from a new one.
     */
    override fun release() {
        val player = mediaPlayer ?: return
        val thread = mMediaHandlerThread
        mediaPlayer = null
        JZMediaInterface.SAVED_SURFACE = null
        mMediaHandler?.post {
            player.setSurface(null)
            player.release()
            thread?.quit()
        }
    }

    override fun getCurrentPosition(): Long = mediaPlayer?.currentPosition?.toLong() ?: 0L

    override fun getDuration(): Long = mediaPlayer?.duration?.toLong() ?: 0L

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mMediaHandler?.post { mediaPlayer?.setVolume(leftVolume, rightVolume) }
    }

    override fun setSpeed(speed: Float) {
        mMediaHandler?.post {
            mediaPlayer?.let { it.playbackParams = it.playbackParams.setSpeed(speed) }
        }
    }

    override fun setSurface(surface: Surface?) {
        mediaPlayer?.setSurface(surface)
    }

    override fun onPrepared(mp: MediaPlayer?) {
        handler.post { jzvd.onPrepared() }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        handler.post { jzvd.onCompletion() }
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        handler.post { jzvd.setBufferProgress(percent) }
    }

    override fun onSeekComplete(mp: MediaPlayer?) {
        handler.post { jzvd.onSeekComplete() }
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        handler.post { jzvd.onError(what, extra) }
        return true
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        handler.post { jzvd.onInfo(what, extra) }
        return false
    }

    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        handler.post { jzvd.onVideoSizeChanged(width, height) }
    }

    /**
     * The first surface starts the player; a later one (after a screen change) takes the saved
     * surface over, so playback goes on.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val saved = JZMediaInterface.SAVED_SURFACE
        if (saved == null) {
            JZMediaInterface.SAVED_SURFACE = surface
            prepare()
        } else {
            jzvd.textureView.setSurfaceTexture(saved)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
