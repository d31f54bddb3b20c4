/*
 * Reports whether READ_PHONE_STATE is already granted, using TedPermission, without requesting it.
 */
package com.ir.iseema.util

import android.Manifest
import android.content.Context
import com.gun0912.tedpermission.TedPermission

class PermissionHelper {
    companion object {
        fun checkPhonePermission(context: Context): Boolean {
            return TedPermission.isGranted(context, Manifest.permission.READ_PHONE_STATE)
        }
    }
}
