package com.ir.iseema.constants

/**
 * Fixed profile links for three social services, kept as compile-time constants.
 */
class SocialUrls {
    companion object {
        const val Instagram = "https://www.instagram.com/sample_tv/"
        const val Soroosh = "https://sapp.ir/sample_channel"
        const val LinkedIn = "https://www.linkedin.com/company/sample-company/"
    }
}
