/*
 * Creates Handlers for a Looper, asynchronous when asked, and builds a main-thread dispatcher from
 * an async main-looper Handler when the object loads.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandler
{
	// Any exception during construction is swallowed by runCatching, leaving this null.
	private val mainThreadFactory: MainThreadBase? =
		runCatching { MainThreadInteractor(createMainHandler(Looper.getMainLooper(), true), null, false) }.getOrNull()

	@Volatile
	private var choreographer: Choreographer? = null

	@JvmStatic
	fun createMainHandler(looper: Looper, async: Boolean): Handler
	{
		if (!async) return Handler(looper)
		val supportsAsync: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
		// API 28 and later expose createAsync, invoked here through reflection.
		if (supportsAsync)
		{
			return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
				.invoke(null, looper) as Handler
		}
		// Older platforms: reach the async Handler constructor through reflection
		val declaredConstructor: Constructor<Handler> = try
		{
			Handler::class.java.getDeclaredConstructor(
				Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
			)
		}
		catch (ignored: NoSuchMethodException)
		{
			// Without the three-argument constructor, messages from this Handler are not marked
			// asynchronous.
			return Handler(looper)
		}
		return declaredConstructor.newInstance(looper, null, true)
	}
}
