/*
 * Plain JVM tests with no Robolectric runner. They call static helpers directly and compare the
 * answers with hand-worked values. Only domainsAreReplacedWithTheConfiguredHosts changes shared
 * state, and it puts the old host back in a finally block.
 */
package com.ir.iseema.util

import com.ir.iseema.data.local.StaticCategories
import com.ir.iseema.data.remote.IseemaServiceUrlHelper
import com.ir.iseema.data.remote.SamphonyHeaderInterceptor
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.injection.module.ApplicationModule
import com.ir.iseema.util.persiandate.PersianCalendarUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The plain rules the screens rest on: numbers, national codes, dates, host routing, the category tree. */
class RulesTest {

    @Test
    fun cellNumberAcceptsEveryPrefixFormAndNeedsElevenDigits() {
        assertTrue(ValidationCenter.validateCellNumber("09121234567"))
        assertTrue(ValidationCenter.validateCellNumber("+989121234567"))
        assertTrue(ValidationCenter.validateCellNumber("00989121234567"))
        assertFalse(ValidationCenter.validateCellNumber("0912123456"))
        assertFalse(ValidationCenter.validateCellNumber("08121234567"))
        assertFalse(ValidationCenter.validateCellNumber(null))
    }

    @Test
    fun nationalCodeChecksItsControlDigit() {
        // With weights 10 down to 2 on the first nine digits, 0012345679 sums to 112; 112 mod 11
        // is 2, and from 2 upward the control digit must be 11 minus the remainder, here 9.
        assertTrue(ValidationCenter.validateNationalCode("0012345679"))
        assertTrue(ValidationCenter.validateNationalCode("1234567891"))
        assertFalse(ValidationCenter.validateNationalCode("1234567890"))
        // 1110000001 sums to 27, which leaves a remainder of 5, so its control digit would have to
        // be 6.
        assertFalse(ValidationCenter.validateNationalCode("1110000001"))
        assertFalse(ValidationCenter.validateNationalCode("123456789"))
        assertFalse(ValidationCenter.validateNationalCode("12345678a1"))
    }

    @Test
    fun fingerprintCredentialsKeepAPasswordWithCommas() {
        val credentials = FingerPrintCredentialsUtils.toCredentials("09121234567", "pa,ss,1")
        assertEquals("09121234567", FingerPrintCredentialsUtils.getUsername(credentials))
        assertEquals("pa,ss,1", FingerPrintCredentialsUtils.getPassword(credentials))
    }

    @Test
    fun persianDateOfTheNewYear() {
        // 21 March 2021 (julian day 2459295) is 1 Farvardin 1400; months are 0-based
        val packed = PersianCalendarUtils.julianToPersian(2459295)
        // The packed value holds the year from bit 16, the 0-based month in bits 8 to 15 and the
        // day in bits 0 to 7.
        assertEquals(1400L, packed shr 16)
        assertEquals(0L, (packed shr 8) and 0xff)
        assertEquals(1L, packed and 0xff)
        assertEquals(2459295L, PersianCalendarUtils.persianToJulian(1400, 0, 1))
        // the last day of Esfand 1399 is the day before
        assertEquals((1399L shl 16) or (11L shl 8) or 30L, PersianCalendarUtils.julianToPersian(2459294))
        assertTrue(PersianCalendarUtils.isPersianLeapYear(1399))
        assertFalse(PersianCalendarUtils.isPersianLeapYear(1400))
    }

    @Test
    fun servicesFilmDetailsAndSubCategoriesAreRequestsTheAppsRetrofitCanMake() {
        // Calling a Retrofit service method makes Retrofit parse that method's annotations and
        // arguments, and it throws on a declaration it cannot turn into a request; what the calls
        // return is not used, so no reply is checked.
        val service = ApplicationModule(null).provideISeemaService(SamphonyHeaderInterceptor())
        service.getServices(IseemaServiceUrlHelper.ghasedak(), "getservices", "09121234567", "json")
        service.loadFilmDetails(1001)
        service.loadSubCategories(293)
    }

    @Test
    fun domainsAreReplacedWithTheConfiguredHosts() {
        // epgIp is shared static state, so the old value is kept and put back in finally, whatever
        // the assertion does.
        val epg = UrlRouter.epgIp
        try {
            UrlRouter.epgIp = "http://127.0.0.1"
            assertEquals(
                "http://127.0.0.1/img/a.jpg",
                UrlRouter.replaceAllDomainsWithIp("http://" + UrlRouter.epgDomain + "/img/a.jpg")
            )
        } finally {
            UrlRouter.epgIp = epg
        }
    }

    @Test
    fun categoryTreeLookups() {
        assertArrayEquals(arrayOf(10001, 10002, 10004, 10005), StaticCategories.getListOfSubCategories(-1))
        assertEquals(0, StaticCategories.getListOfSubCategories(237).size)
        // Names are joined with " | " and each carries a trailing space; in the next case id 1
        // adds neither a name nor a separator.
        assertEquals("اکشن | کمدی ", StaticCategories.getCategoriesString("917,973"))
        assertEquals("کمدی ", StaticCategories.getCategoriesString("1,973"))
    }
}
