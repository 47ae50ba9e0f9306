/*
 * Adds visibility shorthands and a RecyclerView helper that builds an adapter from a list and a
 * ViewBinding class. bindAdapter captures the class through reified generics and hands it to
 * bindAdapterOf, which runs the caller's block on a BindAdapterScope to collect a layout manager
 * and the bind and click callbacks, then finds the class's static inflate by reflection and uses
 * it for every row.
 */
package com.example.module_ui_compose.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

fun View.show() { visibility = View.VISIBLE }
/**
 * GONE frees the view's space in layout, while invisible keeps it.
 */
fun View.hide() { visibility = View.GONE }
fun View.invisible() { visibility = View.INVISIBLE }

/**
 * Either callback may stay null; a missing one is simply skipped.
 */
class BindAdapterScope<VB : ViewBinding, T> {
    var layoutManger: RecyclerView.LayoutManager? = null
    internal var bindView: ((VB, T, Int) -> Unit)? = null
    internal var itemClick: ((VB, T, Int) -> Unit)? = null

    fun onBindView(block: (holder: VB, item: T, position: Int) -> Unit) { bindView = block }
    fun onItemClick(block: (holder: VB, item: T, position: Int) -> Unit) { itemClick = block }
}

class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

/** Shows [list] with one [VB] (inflated through its static inflate) per item. */
inline fun <reified VB : ViewBinding, T> RecyclerView.bindAdapter(
    list: List<T>, noinline block: BindAdapterScope<VB, T>.() -> Unit
) = bindAdapterOf(list, VB::class.java, block)

/**
 * PublishedApi lets the public inline bindAdapter, whose body is copied into callers, call this
 * internal function.
 */
@PublishedApi
internal fun <VB : ViewBinding, T> RecyclerView.bindAdapterOf(
    list: List<T>, cls: Class<VB>, block: BindAdapterScope<VB, T>.() -> Unit
) {
    val scope = BindAdapterScope<VB, T>().apply(block)
    /**
     * The scope's manager wins, then one already on the RecyclerView, then a vertical
     * LinearLayoutManager.
     */
    layoutManager = scope.layoutManger ?: layoutManager ?: LinearLayoutManager(context)
    /**
     * Looked up once per call and reused for every row; throws if the class has no static
     * inflate(LayoutInflater, ViewGroup, boolean).
     */
    val inflate = cls.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    adapter = object : RecyclerView.Adapter<BindingHolder<VB>>() {
        override fun getItemCount() = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<VB> {
            // A static method, so no receiver; attach is false because the RecyclerView adds the
            // row itself.
            val binding = cls.cast(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false))!!
            return BindingHolder(binding).also { holder ->
                holder.itemView.setOnClickListener {
                    // Read at click time because holders are reused for other rows; NO_POSITION
                    // means the row is leaving, so the click is dropped.
                    val p = holder.bindingAdapterPosition
                    if (p != RecyclerView.NO_POSITION) scope.itemClick?.invoke(holder.binding, list[p], p)
                }
            }
        }

        override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
            scope.bindView?.invoke(holder.binding, list[position], position)
        }
    }
}
