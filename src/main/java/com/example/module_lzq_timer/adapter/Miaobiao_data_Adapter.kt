/*
 * Binds each stopwatch lap to a row showing its number, total time and lap time.
 */
package com.example.module_lzq_timer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.module_lzq_timer.R
import com.example.module_lzq_timer.bean.Miaobiaodata_Bean

/** Stopwatch laps: number, total time, lap time. */
class Miaobiao_data_Adapter(list: MutableList<Miaobiaodata_Bean>?) :
    BaseQuickAdapter<Miaobiaodata_Bean, BaseViewHolder>(R.layout.item_miaobiao_data, list) {
    override fun convert(holder: BaseViewHolder, item: Miaobiaodata_Bean) {
        // %02d pads lap numbers to two digits, so 7 shows as 07. Numbers of 100 and above print in
        // full.
        holder.setText(R.id.tvItemXuhao, String.format("%02d", item.xuhao))
            .setText(R.id.tvItemShijian, item.shijian)
            .setText(R.id.tvItemFenduan, item.fenduan)
    }
}
