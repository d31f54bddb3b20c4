package com.ir.iseema.ui.main

import javax.inject.Inject

/**
 * Leftover adapter of the project template; only MainActivity receives it.
 */
class RibotsAdapter @Inject constructor()
