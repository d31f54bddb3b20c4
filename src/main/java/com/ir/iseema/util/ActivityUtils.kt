package com.ir.iseema.util

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

object ActivityUtils {

    /**
     * Adds the fragment into the container frameId and commits the transaction.
     */
    fun addFragmentToActivity(fragmentManager: FragmentManager, fragment: Fragment, frameId: Int) {
        fragmentManager.beginTransaction()
                .add(frameId, fragment)
                .commit()
    }
}
