@file:OptIn(InternalCoroutinesApi::class)

package app.mainthread

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Joins MainCoroutineDispatcher's behaviour with the Delay contract for main-thread work.
 */
abstract class MainThreadBase : MainCoroutineDispatcher(), Delay
