package com.evraria.module_permission

import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX

/** Asks for [permissions] and runs [granted] once all of them are granted. */
fun Fragment.requestPermission(permissions: List<String>, granted: () -> Unit) {
    PermissionX.init(this).permissions(permissions).request { allGranted, _, _ ->
        if (allGranted) granted()
    }
}
