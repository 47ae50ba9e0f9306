package com.example.module_lzq_timer.bean

/** One stopwatch lap: number, total time [shijian] and lap time [fenduan]. */
data class Miaobiaodata_Bean(val xuhao: Int, val shijian: String, val fenduan: String)
