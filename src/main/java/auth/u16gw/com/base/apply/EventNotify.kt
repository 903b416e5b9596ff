package auth.u16gw.com.base.apply

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An event bus of named channels. A channel keeps its last event, so an observer that joins later
 * still receives it when it asks for sticky events.
 */
class EventNotify private constructor() {
    private val channels = HashMap<String, Channel<Any?>>()

    /**
     * The channel named key, for posting when the event type does not matter.
     */
    @JvmName("withAny")
    fun with(key: String): Channel<Any?> = with<Any?>(key)

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): Channel<T> = synchronized(channels) {
        channels.getOrPut(key) { Channel() } as Channel<T>
    }

    class Channel<T> {
        private val liveData = MutableLiveData<Event<T>>()
        private var version = 0

        /**
         * Delivers the event on the main thread to the channel's observers, from any thread.
         */
        fun postStickyData(value: T) {
            synchronized(this) { version++; liveData.postValue(Event(version, value)) }
        }

        /**
         * Observes while owner is at least started. Without sticky, the event already posted
         * before this call is skipped.
         */
        fun observeSticky(owner: LifecycleOwner, sticky: Boolean, observer: (T) -> Unit) {
            val from = if (sticky) 0 else synchronized(this) { version }
            liveData.observe(owner, Observer { event ->
                if (event.version > from) observer(event.value)
            })
        }
    }

    class Event<T>(val version: Int, val value: T)

    companion object {
        private val instance = EventNotify()

        @JvmStatic
        fun getInstance(): EventNotify = instance
    }
}
