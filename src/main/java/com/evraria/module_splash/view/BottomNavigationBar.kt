/*
 * Inflates its own layout into itself, keeps the four tab views in index order and forwards clicks
 * to one listener that the host sets later. Selection is only visual: setCurrentPage marks the tab
 * whose index matches and clears the rest, so an index outside 0..3 leaves no tab selected. The
 * bar starts with tab 0 selected.
 */
package com.evraria.module_splash.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.evraria.module_splash.R

/**
 * The main screen's bottom bar: four tabs around a centre camera button. A tab click reports the
 * tab's index; [setCurrentPage] highlights the tab of the page shown.
 */
class BottomNavigationBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val tabs: List<TextView>
    /**
     * The click lambdas read this field when a click happens, so clicks before setOnListener is
     * called are dropped.
     */
    private var listener: onBottomNavClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_navigation, this, true)
        // The order of this list fixes the index each tab reports on click and the index
        // setCurrentPage compares against.
        tabs = listOf(R.id.tvTab0, R.id.tvTab1, R.id.tvTab2, R.id.tvTab3).map { findViewById(it) }
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { listener?.onIconClick(it.id, index) }
        }
        findViewById<TextView>(R.id.tvCenter).setOnClickListener { listener?.onCenterIconClick() }
        setCurrentPage(0)
    }

    fun setTitle(titles: Array<String>) {
        // Titles are matched to tabs by position and expect at most four entries; with fewer, the
        // remaining tabs keep their current text.
        titles.forEachIndexed { index, title -> tabs[index].text = title }
    }

    fun setOnListener(listener: onBottomNavClickListener) {
        this.listener = listener
    }

    fun setCurrentPage(index: Int) {
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    interface onBottomNavClickListener {
        fun onIconClick(id: Int, index: Int)

        fun onCenterIconClick()
    }
}
