/*
 * Groups string constants into nested objects. IntentExtras holds keys for values passed between
 * screens in intents, and FragmentTag holds tags that identify fragments; the sender and the
 * receiver must use the same constant.
 */
package com.melrivik.kotlin.utils

object CommonVariable {

    object IntentExtras {
        const val DASH_NEWS_DATA = "dash_news_data"
        const val MASTER_DATA = "masterData"
        const val NEWS_DATA = "newsData"
        const val IS_SEARCH_PASS = "searchPass"
        const val STOCK_HOME_DATA = "stockHomeData"
        const val STOCK_DETAILS_DATA = "stocksDetailsData"
        const val TAB_KEY = "tab_key"




    }

    object FragmentTag {
        const val HOME_FRAGMENT = "home_fragment"
        const val MASTER_FRAGMENT = "master_fragment"
        const val MORE_FRAGMENT = "more_fragment"
        const val BUSINESS_NEWS_FRAGMENT = "business_news_fragment"
        const val NEWS_FRAGMENT = "news_fragment"
    }
}
