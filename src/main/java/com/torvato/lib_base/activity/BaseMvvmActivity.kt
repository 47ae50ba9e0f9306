/*
 * Gives subclasses a data-binding content view: onCreate inflates and sets the layout, ties it to
 * the activity's lifecycle, then calls initView; navigateTo starts another activity by class.
 */
package com.torvato.lib_base.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jtkj.common.base.BaseViewModel

/**
 * Activity whose content is the data-binding layout from [initLayout]; [initView] runs once the binding exists.
 */
abstract class BaseMvvmActivity<VB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    protected abstract fun initLayout(): Int

    protected abstract fun initBR(): Int

    protected abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, initLayout())
        // Lets LiveData used in layout expressions update the views while the activity is active.
        binding.lifecycleOwner = this
        initView()
    }

    fun navigateTo(clazz: Class<*>) {
        startActivity(Intent(this, clazz))
    }
}
