package util

/**
 * A number the view model factories create and drop before building their view model.
 */
class TimeUnit2(val id: Int)
