package com.evraria.module_main.fragment

import androidx.fragment.app.Fragment
import com.evraria.module_main.R

/**
 * 简介：我的
 */
class MainMineFragment : Fragment(R.layout.fragment_main_mine)
