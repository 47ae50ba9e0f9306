package com.dev.module_anniversary.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dev.module_anniversary.R
import com.dev.module_anniversary.data.AnniversaryEvent
import com.dev.module_anniversary.data.AnniversaryStore
import com.dev.module_anniversary.data.daysText
import com.dev.module_anniversary.data.today
import com.dev.module_anniversary.databinding.FragmentAnniversaryBinding
import com.jtkj.common.base.BaseViewModel
import com.torvato.lib_base.fragment.BaseMvvmFragment

//倒数日
@Route(path = "/module_zqc_anniversary/route/AnniversaryFragment")
class AnniversaryFragment : BaseMvvmFragment<FragmentAnniversaryBinding, BaseViewModel>() {
    private var date = today()

    override fun initLayout(): Int = R.layout.fragment_anniversary

    override fun initBR(): Int = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.btnDate.text = date
        binding.btnDate.setOnClickListener {
            val (y, m, d) = date.split("-").map { it.toInt() }
            DatePickerDialog(requireContext(), { _, year, month, day ->
                date = "%04d-%02d-%02d".format(year, month + 1, day)
                binding.btnDate.text = date
            }, y, m - 1, d).show()
        }
        binding.btnAdd.setOnClickListener {
            val name = binding.etName.text.toString().trim()
            if (name.isEmpty()) {
                showToast("请输入事件名称")
                return@setOnClickListener
            }
            AnniversaryStore.add(AnniversaryEvent(name, date))
            binding.etName.setText("")
            showList()
        }
        showList()
    }

    private fun showList() {
        binding.llList.removeAllViews()
        AnniversaryStore.load().forEach {
            binding.llList.addView(TextView(requireContext()).apply {
                text = "${it.name}  ${it.date}  ${daysText(it.date)}"
                textSize = 16f
                setPadding(0, 24, 0, 24)
            })
        }
    }
}
