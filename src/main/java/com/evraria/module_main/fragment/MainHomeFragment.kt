/*
 * Runs the home page. Six text entries each start picture selection under a different
 * MainToolConfig request code, and the chosen picture's cropped path goes with that code to
 * MainImageCropperActivity. The history list refreshes each time the model's home query emits. The
 * ScanRoomModel is built by a factory around the shared database's DAO.
 */
package com.evraria.module_main.fragment

import android.Manifest
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.utils.selectPicture
import com.evraria.module_main.activity.MainImageCropperActivity
import com.evraria.module_main.adapter.MainWordHistoryAdapter
import com.evraria.module_main.config.MainToolConfig
import com.evraria.module_main.databinding.AdapterMainWordNullBinding
import com.evraria.module_main.databinding.FragmentMainHomeBinding
import com.evraria.module_main.room.ScanDataBase
import com.evraria.module_main.room.ScanRoomModel
import com.evraria.module_main.room.ScanViewModelFactory
import com.evraria.module_permission.requestPermission

/**
 * 简介：首页，文字与证件识别入口和最近的记录
 */
class MainHomeFragment : BaseViewModelFragment<FragmentMainHomeBinding, ScanRoomModel>() {

    private val wordAdapter: MainWordHistoryAdapter by lazy {
        MainWordHistoryAdapter()
    }

    override fun createViewModel(): ScanRoomModel {
        return ViewModelProvider(this, ScanViewModelFactory(this, ScanDataBase.getDataBase().dao()))[ScanRoomModel::class.java]
    }

    override fun createViewBinding(): FragmentMainHomeBinding {
        return FragmentMainHomeBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        // Each entry passes only its own request code; the rest of the flow is shared.
        binding.tvWord.setOnClickListener { initSelectPicture(MainToolConfig.REQUEST_CODE_ACCURATE_BASIC) }
        binding.tvIdCard.setOnClickListener { initSelectPicture(MainToolConfig.REQUEST_CODE_ID_CARD) }
        binding.tvBankCard.setOnClickListener { initSelectPicture(MainToolConfig.REQUEST_CODE_BANK_CARD) }
        binding.tvVehicleLicense.setOnClickListener { initSelectPicture(MainToolConfig.REQUEST_CODE_VEHICLE_LICENSE) }
        binding.tvLicensePlate.setOnClickListener { initSelectPicture(MainToolConfig.REQUEST_CODE_LICENSE_PLATE) }
        binding.tvNumbers.setOnClickListener { initSelectPicture(MainToolConfig.REQUEST_CODE_NUMBERS) }

        model.queryHomeFiveScan().observe(this) {
            wordAdapter.refreshData(it)
        }
        binding.rvHistory.adapter = wordAdapter
        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
        // This is inflated against rvHistory for layout params but not attached, because the
        // adapter adds the root itself when it creates the empty-list row. The row shows while no
        // records exist.
        wordAdapter.setNullView(AdapterMainWordNullBinding.inflate(layoutInflater, binding.rvHistory, false))
    }

    /**
     * The picked picture goes to the crop page first, which then opens recognition with [config].
     */
    private fun initSelectPicture(config: Int) {
        // Selection starts from requestPermission's callback, once the image-reading and camera
        // permissions have been requested.
        requestPermission(arrayListOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)) {
            selectPicture({
                // Only the first item is used, and an empty result opens nothing.
                if (it.size > 0) {
                    MainImageCropperActivity.start(requireContext(), it[0].cutPath, config)
                }
            })
        }
    }
}
