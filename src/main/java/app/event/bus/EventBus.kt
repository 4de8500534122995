/*
 * Keeps listener lists keyed by string and hands a value to every listener stored under a key, in
 * list order.
 */
package app.event.bus

object EventBus {
    val eventListeners by lazy { HashMap<String, ArrayList<EventListener<Any>>>() }

    fun <T> dispatch(key: String, value: T) {

        // The cast is unchecked: listeners under a key must take the type dispatched there.
        val list = eventListeners[key] as ArrayList<EventListener<T>>?
        if (list.isNullOrEmpty()) {
            return
        }
        for (listener in list) {
            listener.onEvent(value)
        }
    }

    public interface EventListener<T> {
        fun onEvent(value: T)
    }
}
