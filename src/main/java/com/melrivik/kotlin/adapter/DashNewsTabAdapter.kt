/*
 * Feeds a ViewPager2 with one OnDashNewsFragment per entry in data, passing that entry to the page
 * under the "tab_key" argument; the page count always equals data.size.
 */
package com.melrivik.kotlin.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melrivik.kotlin.news.OnDashNewsFragment

/**
 * A null activity throws here at construction.
 */
class DashNewsTabAdapter(fm: FragmentActivity?, private val data: MutableList<String>) :
    FragmentStateAdapter(fm!!) {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = OnDashNewsFragment()
        val bundle = Bundle()
        bundle.putString("tab_key", data[position])
        fragment.arguments = bundle
        return fragment
    }

}
