/*
 * Binds each saved countdown to a row: its name, and its duration jici formatted by fmt.
 */
package com.example.module_lzq_timer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.module_lzq_timer.R
import com.example.module_lzq_timer.bean.Type_Bean
import com.example.module_lzq_timer.utils.fmt

/** Saved countdowns (name and duration); [type] is the caller's list kind ("0" on the home page). */
class JinianTypelzq_Adapter(list: MutableList<Type_Bean>?, val type: String) :
    BaseQuickAdapter<Type_Bean, BaseViewHolder>(R.layout.item_jinian_typelzq, list) {
    override fun convert(holder: BaseViewHolder, item: Type_Bean) {
        // fmt gets the duration in milliseconds as stored in Type_Bean, the same value that
        // Activity_djstimer_add computes from the picker.
        holder.setText(R.id.tvItemName, item.name).setText(R.id.tvItemTime, fmt(item.jici))
    }
}
