/*
 * Lists scan history filtered by a type code. The chosen code lives in sConfigType, and the view
 * model is asked for matching records in two cases: on every resume, and whenever the user picks a
 * category from the bottom menu. Results arrive through configScanList and replace the adapter's
 * data. getConfig turns a menu label into a request code. The "全部" label has no branch there, so
 * it falls through to 0.
 */
package com.evraria.module_main.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_main.adapter.MainWordHistoryAdapter
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.AdapterMainWordNullBinding
import com.evraria.module_main.databinding.FragmentMainWordBinding
import com.evraria.module_main.entity.ScanEntity
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.room.ScanRoomModel
import com.evraria.module_main.room.ScanViewModelFactory
import com.kongzue.dialogx.dialogs.BottomMenu
import androidx.lifecycle.ViewModelProvider

/**
 * 简介：文字识别
 */
class MainWordFragment : BaseViewModelFragment<FragmentMainWordBinding, ScanRoomModel>() {


    override fun createViewModel(): ScanRoomModel {
        // Same factory and DAO as the tool screen, but the ViewModel is scoped to this fragment,
        // so each fragment gets its own instance.
        return ViewModelProvider(this, ScanViewModelFactory(this, ScanDataBase.getDataBase().dao()))[ScanRoomModel::class.java]
    }

    override fun createViewBinding(): FragmentMainWordBinding {
        return FragmentMainWordBinding.inflate(layoutInflater)
    }

    private val wordAdapter: MainWordHistoryAdapter by lazy {
        MainWordHistoryAdapter()
    }

    /**
     * Holds the last chosen type code so onResume repeats that filter. It starts at 0, the same
     * value getConfig returns for "全部".
     */
    private var sConfigType = 0

    override fun initView(view: View) {

        binding.rvHistory.adapter = wordAdapter
        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())

        wordAdapter.setNullView(AdapterMainWordNullBinding.inflate(layoutInflater, binding.rvHistory, false))

        binding.ivConfigType.setOnClickListener {
            //底部
            showBottomTypeDialog()
        }

        // Fires each time queryConfigScan posts a new result, so both the resume and the menu
        // paths update the list through this one observer.
        model.configScanList.observe(this) {
            wordAdapter.refreshData(it)
        }

        wordAdapter.setOnListClickListener(object : BaseRvAdapter.OnListClickListener<ScanEntity> {
            override fun itemClick(view: View, position: Int, data: ScanEntity) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Re-queries on every return to the foreground, so the list reflects the database as it is
        // now under the last selected type.
        model.queryConfigScan(sConfigType)
    }

    /** 底部选择类型 */
    private fun showBottomTypeDialog() {
        BottomMenu.show(arrayOf(
            "全部",
            "文字",
            "身份证",
            "银行卡",
            "行驶证",
            "车牌",
            "数字",
            "通用图片",
            "logo",
            "动物",
            "植物",
            "车辆",
            "文本翻译"
        ))
            .setMessage("分类")
            .setOnMenuItemClickListener { dialog, text, index ->
                sConfigType = getConfig(text.toString())
                // The query runs right after sConfigType is updated, so a later resume repeats
                // this same choice.
                model.queryConfigScan(sConfigType)
                // Returning false from the DialogX item listener lets the bottom menu dismiss
                // after the selection.
                false
            }
    }



    /**
     * Matches the exact label text. For example, "车牌" returns REQUEST_CODE_LICENSE_PLATE, while
     * any label without a branch, such as "全部", returns 0.
     */
    private fun getConfig(label: String): Int{
        return when(label){
            "文字" ->{ MainToolConfig.REQUEST_CODE_ACCURATE_BASIC }
            "身份证" ->{ MainToolConfig.REQUEST_CODE_ID_CARD }
            "银行卡" ->{ MainToolConfig.REQUEST_CODE_BANK_CARD }
            "行驶证" ->{ MainToolConfig.REQUEST_CODE_VEHICLE_LICENSE }
            "车牌" ->{ MainToolConfig.REQUEST_CODE_LICENSE_PLATE }
            "数字" ->{ MainToolConfig.REQUEST_CODE_NUMBERS }
            "通用图片" ->{ MainToolConfig.REQUEST_CODE_GENERAL_IDENTIFIER }
            "logo" ->{ MainToolConfig.REQUEST_CODE_LOGO }
            "动物" ->{ MainToolConfig.REQUEST_CODE_ANIMAL }
            "植物" ->{ MainToolConfig.REQUEST_CODE_BOTANY }
            "车辆" ->{ MainToolConfig.REQUEST_CODE_VEHICLE }
            "图片翻译" ->{ MainToolConfig.REQUEST_CODE_IMAGE_TRANSLATE }
            "文本翻译" ->{ MainToolConfig.REQUEST_CODE_TEXT_TRANSLATE }
            else -> { 0 }
        }
    }


}
