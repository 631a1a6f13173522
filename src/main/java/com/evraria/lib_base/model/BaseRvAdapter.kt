/*
 * Feeds a RecyclerView from its own list and leaves each row's ViewBinding to the subclass. While
 * the list is empty and setNullView has been given a binding, one row of a separate type shows
 * that binding instead. refreshData and setNullView redraw everything, and a row click reaches the
 * OnListClickListener with its position and item. A View extension beside the adapter drops quick
 * repeat clicks.
 */
package com.evraria.lib_base.model

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list of [T], each row bound through [VB]. While the list is empty the view given to
 * [setNullView] is shown in its place.
 */
abstract class BaseRvAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseRvAdapter.BindingHolder>() {
    /**
     * The rows are held in the adapter's own list, so later changes to the list passed to
     * refreshData show only after another refreshData.
     */
    private val data = ArrayList<T>()
    private var nullView: ViewBinding? = null
    private var listener: OnListClickListener<T>? = null
    lateinit var context: Context

    abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindView(binding: VB, entity: T, position: Int)

    fun refreshData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setNullView(binding: ViewBinding) {
        nullView = binding
        notifyDataSetChanged()
    }

    fun setOnListClickListener(listener: OnListClickListener<T>) {
        this.listener = listener
    }

    /**
     * An empty list with no binding from setNullView shows zero rows.
     */
    private fun showsNullView() = data.isEmpty() && nullView != null

    override fun getItemCount() = if (showsNullView()) 1 else data.size

    override fun getItemViewType(position: Int) = if (showsNullView()) NULL_VIEW_TYPE else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        // This stays unset until the first row is created, and reading it earlier throws.
        context = parent.context
        if (viewType == NULL_VIEW_TYPE) {
            // The single empty-list binding is reused for every holder of this type, and a View
            // may have only one parent, so its root first leaves any parent it is still in.
            val root = nullView!!.root
            (root.parent as? ViewGroup)?.removeView(root)
            return BindingHolder(nullView!!)
        }
        return BindingHolder(getViewBinding(viewType, LayoutInflater.from(context), parent))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // The empty-list row has no entity, and data is empty at that point.
        if (getItemViewType(position) == NULL_VIEW_TYPE) return
        val entity = data[position]
        holder.binding.root.setOnClickListener { listener?.itemClick(it, position, entity) }
        bindView(holder.binding as VB, entity, position)
    }

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnListClickListener<T> {
        fun itemClick(view: View, position: Int, data: T)
    }

    companion object {
        private const val NULL_VIEW_TYPE = -1
    }
}

/** A click listener that drops clicks coming within [FAST_CLICK_INTERVAL] ms of the last one. */
fun View.setOnFastClickListener(block: (View) -> Unit) {
    var last = -FAST_CLICK_INTERVAL
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // last starts at -500, so the first click passes. If a click is accepted at 1000 ms, one
        // at 1300 is dropped and one at 1500 passes.
        if (now - last >= FAST_CLICK_INTERVAL) {
            last = now
            block(it)
        }
    }
}

private const val FAST_CLICK_INTERVAL = 500L
