/*
 * Gives subclasses a data-binding view: onCreateView inflates the layout from initLayout and
 * onViewCreated then calls initView, so the binding exists by the time subclass code runs.
 * navigateTo and showToast are shortcuts that need the fragment attached.
 */
package com.torvato.lib_base.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.jtkj.common.base.BaseViewModel

/**
 * Fragment whose view is the data-binding layout from [initLayout]; [initView] runs once the view is created.
 */
abstract class BaseMvvmFragment<VB : ViewDataBinding, VM : BaseViewModel> : Fragment() {
    protected lateinit var binding: VB

    protected abstract fun initLayout(): Int

    protected abstract fun initBR(): Int

    protected abstract fun initView(view: View, savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Attach is false because the fragment manager adds the returned view to the container.
        binding = DataBindingUtil.inflate(inflater, initLayout(), container, false)
        // The view's lifecycle, not the fragment's, so layout observers stop when the view is
        // destroyed while the fragment lives on, as on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    fun navigateTo(clazz: Class<*>) {
        // requireContext throws if the fragment is not attached.
        startActivity(Intent(requireContext(), clazz))
    }

    fun showToast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
