/*
 * Keeps a stack of activity classes in this singleton and publishes changes through a shared flow.
 * Adding emits the added class, and removing emits the class left on top. Stack reads and writes
 * are synchronized on the object. Emits are launched on the main dispatcher in immediate mode.
 */
package app.activity

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger

object ActivityStackRecorder : CoroutineScope {

    private val coroutineScope: CoroutineContext = Dispatchers.Main.immediate

    /**
     * Entries are compared by identity, and the same class may appear more than once.
     */
    private val activityStack = ArrayList<Class<*>>()

    /**
     * There is no replay, so a collector only gets classes emitted after it subscribed; an emit
     * with no subscribers is dropped.
     */
    private val stackFlow = MutableSharedFlow<Class<*>>()

    fun getStackFlow(): SharedFlow<Class<*>> {
        return stackFlow
    }

    /**
     * 将对象包含的类对象添加到栈中
     * @param className
     */
    @Synchronized
    fun addActivity(className: Class<*>) {
        Logger.e("add%s", className.simpleName)
        activityStack.add(className)
        // Under immediate dispatch on the main thread the emit starts right away; from another
        // thread it is posted to the main thread.
        launch { stackFlow.emit(className) }
    }

    /**
     * 判断对象包含的类对象是否存在
     * @param className 类对象
     * @return boolean    是否存在
     */
    @Synchronized
    fun containsActivity(className: Class<*>): Boolean {
        if (activityStack.size > 0) {
            for (clazz in activityStack) {
                if (clazz === className) {
                    Logger.e("found%s", className.simpleName)
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取当前栈的最上层元素
     * @return Class<?>
     */
    @Synchronized
    fun getTopActivity(): Class<*>? {
        // The last element is the top; an empty stack gives null.
        return if (activityStack.size > 0) {
            activityStack[activityStack.size - 1]
        } else null
    }

    /**
     * 将按Activity从Activity栈中删除
     */
    @Synchronized
    fun removeActivity(className: Class<*>) {
        // The scan runs from the top down, so only the newest entry of a repeated class is
        // removed; for example [A, B, A] minus A leaves [A, B].
        var i = activityStack.size - 1
        Logger.e("remove%s", className.simpleName)
        while (i >= 0) {
            if (activityStack[i--] === className) {
                // The post-decrement has already lowered i, so i + 1 is the index that matched.
                activityStack.removeAt(i + 1)
                break
            }
        }
        // Removing the last entry emits nothing.
        if (activityStack.isEmpty()) {
            return
        }
        launch { stackFlow.emit(activityStack.last()) }
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope
}
