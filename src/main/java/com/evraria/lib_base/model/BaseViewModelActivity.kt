/*
 * Sets up a screen from a subclass-made ViewBinding and BaseViewModel. The model's loading flag
 * opens or closes a WaitDialog, and its toast text shows as a short Toast. The first TitleBar
 * found in the layout gets this activity as its listener, so that bar's left button closes the
 * screen.
 */
package com.evraria.lib_base.model

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.kongzue.dialogx.dialogs.WaitDialog

abstract class BaseViewModelActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity(),
    OnTitleBarListener {
    lateinit var binding: VB
    lateinit var model: VM

    abstract fun createViewBinding(): VB

    abstract fun createViewModel(): VM

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        findTitleBar(binding.root)?.setOnTitleBarListener(this)
        model = createViewModel()
        model.loading.observe(this) { if (it) showLoadingDialog() else hideLoadingDialog() }
        model.toast.observe(this) { showToast(it) }
        // This runs last, so the binding, the model and both observers are ready when the subclass
        // sets up its views.
        initView()
    }

    /**
     * The search is depth-first in child order and stops at the first TitleBar. It gives null when
     * the layout has none, and then no listener is set.
     */
    private fun findTitleBar(view: View): TitleBar? {
        if (view is TitleBar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findTitleBar(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    override fun onLeftClick(view: TitleBar) {
        finish()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun toastShort(message: String) = showToast(message)

    fun showLoadingDialog() {
        WaitDialog.show(this, "")
    }

    fun hideLoadingDialog() {
        WaitDialog.dismiss(this)
    }
}
