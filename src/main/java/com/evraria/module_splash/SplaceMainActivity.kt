/*
 * Builds the app's main screen, where a bottom navigation bar and a four-page ViewPager2 stay in
 * step in both directions: a tap on the bar sets the page, and each page selection sets the bar's
 * current item back. initView starts an OCR token setup, fills the fragment list, attaches the
 * adapter and only then sets the offscreen limit. The bar's centre button opens the camera and
 * saves the taken image to the album. An interstitial ad load is requested on each bar tap and on
 * each resume.
 */
package com.evraria.module_splash

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ImageUtils
import com.evraria.lib_base.listener.BaseCallBackListener
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.PictureSelectUtils
import com.evraria.module_main.fragment.MainHomeFragment
import com.evraria.module_main.fragment.MainMineFragment
import com.evraria.module_main.fragment.MainToolFragment
import com.evraria.module_main.fragment.MainWordFragment
import com.evraria.module_main.utils.OCRKeyUtils
import com.evraria.module_splash.databinding.ActivitySplaceMainBinding
import com.evraria.module_splash.view.BottomNavigationBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

class SplaceMainActivity : BaseViewModelActivity<ActivitySplaceMainBinding, BaseViewModel>() {
    /**
     * Order must match the titles set on the nav bar, because the bar's tap index is used directly
     * as the page position.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()
    private var sScreenVideoAdNumber = 0

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivitySplaceMainBinding {
        return ActivitySplaceMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // All callbacks are empty, so initView neither waits for nor reacts to the token result.
        OCRKeyUtils.initBaiToken(this@SplaceMainActivity, object : BaseCallBackListener<Boolean> {
            override fun onLoad() {
            }

            override fun onSuccess(data: Boolean) {

            }

            override fun onError(msg: String?) {
            }
        })
        // Index i pairs with fragmentList[i], e.g. index 1 is the second title and
        // MainWordFragment.
        binding.navView.setTitle(arrayOf("首页", "全部文档", "工具箱", "我的"))
        fragmentList.add(MainHomeFragment())
        fragmentList.add(MainWordFragment())
        fragmentList.add(MainToolFragment())
        fragmentList.add(MainMineFragment())
        binding.vpFragmentPage.setAdapter(object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        })
        binding.navView.setOnListener(object : BottomNavigationBar.onBottomNavClickListener {
            override fun onIconClick(id: Int, index: Int) {
                binding.vpFragmentPage.setCurrentItem(index)
                showScreenVideoAd()
            }

            override fun onCenterIconClick() {
                PictureSelectUtils.openCameraImage(this@SplaceMainActivity, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Only the first item of the result is saved, as PNG, and the toast
                        // follows without checking what save2Album returned.
                        ImageUtils.save2Album(ImageUtils.getBitmap(result[0].cutPath), Bitmap.CompressFormat.PNG)

                        showToast("已保存")
                    }

                    override fun onCancel() {
                        showToast("已取消")
                    }
                })
            }
        })
        // With swiping off, pages change only through the nav bar or code.
        binding.vpFragmentPage.setUserInputEnabled(false)
        //  应该先 给 VP 设置 adapter ，后调用次方法
        binding.vpFragmentPage.setOffscreenPageLimit(fragmentList.size)
        binding.vpFragmentPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the bar's highlight matching the shown page.
                binding.navView.setCurrentPage(position)
            }
        })

    }
    /**
     * Runs on each onIconClick, after the page has been set.
     */
    private fun showScreenVideoAd(){
        CSJAdMangeHolder.getInstance().loadInterstitialFullAd(this, true)
    }

    override fun onResume() {
        super.onResume()
        // Uses the overload taking the canonical class name, unlike the boolean one used for nav
        // taps.
        CSJAdMangeHolder.getInstance().loadInterstitialFullAd(this, javaClass.canonicalName)
    }
    /**
     * Only delegates to the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
