package com.ir.iseema.ui.player

private const val MEDIA_VOLUME_DEFAULT = 1.0f
/**
 * Ducked volume is a fifth of the default 1.0.
 */
private const val MEDIA_VOLUME_DUCK = 0.2f
