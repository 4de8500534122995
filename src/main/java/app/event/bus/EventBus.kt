/*
 * Keeps listener lists keyed by string and hands a value to every listener stored under a key, in
 * list order.
 */
package app.event.bus

object EventBus {
    val eventListeners by lazy { HashMap<String, Any>() }

    fun <T> dispatch(key: String, value: T) {

        // Whatever is stored under a key must be an ArrayList of listeners, because this cast is
        // unchecked.
        val list = eventListeners[key] as ArrayList<EventListener<T>>
        if (list.isEmpty()) {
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
