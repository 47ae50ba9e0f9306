package com.torvato.module_home.model

/** A payment option of the member centre: id 4 Alipay, 2 WeChat. */
data class PayTypeItem(val id: Int, val name: String, val icon: Int, val selected: Boolean)
