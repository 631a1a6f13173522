/*
 * Offers several image-recognition shortcuts and a list of past scans. Each image button requests
 * media and camera permission, opens the picture picker, and starts the recognition activity with
 * the picked image's cropped path and that button's request code. The text-translate button opens
 * the translate activity directly instead. The view model is built over the scan database's DAO,
 * and the LiveData it returns from queryToolFiveScan refreshes the history adapter on every
 * emission. When the list has no data, the adapter shows an inflated empty-state view.
 */
package com.evraria.module_main.fragment

import android.Manifest
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.utils.selectPicture
import com.evraria.module_main.activity.MainCharacterRecognitionActivity
import com.evraria.module_main.activity.MainTranslateActivity
import com.evraria.module_main.adapter.MainWordHistoryAdapter
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.AdapterMainWordNullBinding
import com.evraria.module_main.databinding.FragmentMainToolBinding
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.room.ScanRoomModel
import com.evraria.module_main.room.ScanViewModelFactory
import com.evraria.module_permission.requestPermission

/**
 * 简介：识别工具
 */
class MainToolFragment :
    BaseViewModelFragment<FragmentMainToolBinding, ScanRoomModel>() {

    /**
     * Created lazily, so the observer and the RecyclerView receive the same adapter instance
     * whichever touches it first.
     */
    private val wordAdapter: MainWordHistoryAdapter by lazy {
        MainWordHistoryAdapter()
    }

    override fun createViewModel(): ScanRoomModel {
       // The factory passes the scan DAO into the view model, and ViewModelProvider hands back the
       // same instance for this fragment across configuration changes.
       return ViewModelProvider(this, ScanViewModelFactory(this, ScanDataBase.getDataBase().dao()))[ScanRoomModel::class.java]
    }

    override fun createViewBinding(): FragmentMainToolBinding {
        return FragmentMainToolBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        binding.ivAdvancedGeneral.setOnClickListener {
            //通用图片
            initSelectPicture(MainToolConfig.REQUEST_CODE_GENERAL_IDENTIFIER)
        }
        binding.ivLogo.setOnClickListener {
            //logo搜索
            initSelectPicture(MainToolConfig.REQUEST_CODE_LOGO)
        }
        binding.ivAnimal.setOnClickListener {
            //动物识别
            initSelectPicture(MainToolConfig.REQUEST_CODE_ANIMAL)
        }
        binding.ivPlant.setOnClickListener {
            //植物
            initSelectPicture(MainToolConfig.REQUEST_CODE_BOTANY)
        }
        binding.ivCar.setOnClickListener {
            //车辆
            initSelectPicture(MainToolConfig.REQUEST_CODE_VEHICLE)
        }
        binding.ivTextTranslate.setOnClickListener {
            //文本翻译
            MainTranslateActivity.start(requireContext(), false)
        }

        //查询数据库
        model.queryToolFiveScan().observe(this) {
            // Logs every emitted list as JSON before it replaces the adapter's data.
            LogUtils.json(it)
            wordAdapter.refreshData(it)
        }


        binding.rvHistory.adapter = wordAdapter
        // Vertical scrolling is switched off for this list, so the RecyclerView itself never
        // scrolls its rows.
        binding.rvHistory.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically() = false
        }
        wordAdapter.setNullView(AdapterMainWordNullBinding.inflate(layoutInflater, binding.rvHistory, false))

    }


    /**
     * The picker only opens after the permission request succeeds. Only the first selected item's
     * cutPath is forwarded, and an empty selection starts nothing. The config code tells the
     * recognition activity which kind of recognition to run.
     */
    private fun initSelectPicture(config: Int) {
        requestPermission(arrayListOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)) {
            selectPicture({
                if (it.size > 0) {
                    MainCharacterRecognitionActivity.start(requireContext(), it[0].cutPath, config)
                }
            })
        }
    }

}
