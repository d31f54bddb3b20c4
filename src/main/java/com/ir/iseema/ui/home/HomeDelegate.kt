/*
 * Lets the pager adapter ask its host about login state.
 */
package com.ir.iseema.ui.home

interface HomeDelegate{
    fun isAuthenticated():Boolean
}
