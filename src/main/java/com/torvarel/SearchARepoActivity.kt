package com.torvarel

/**
 * The search screen in an activity of its own, opened by the bottom menu's "search now".
 */
class SearchARepoActivity : MainActivity()
