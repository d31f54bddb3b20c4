/*
 * Robolectric tests of the payment binder's security helpers. They load one PKCS#12 keystore from
 * the app's assets. Its certificate and private key check the encryption, and the same certificate
 * signs the package. The second test creates SepPaymentService and a simulated GPS fix before it
 * reads device information and integrity flags.
 */
package ir.dorrora.mobilepayment.binder.security

import android.Manifest
import android.location.Location
import android.content.pm.Signature
import android.location.LocationManager
import android.util.Base64
import ir.dorrora.mobilepayment.binder.SepPaymentService
import ir.dorrora.mobilepayment.binder.util.CertificateAssets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class RsaEncryptorTest {

    private val app = RuntimeEnvironment.getApplication()
    private val store = KeyStore.getInstance("pkcs12").apply {
        load(app.assets.open(CertificateAssets.getCertificatePath()), "KEYSTORE_PASSWORD".toCharArray())
    }
    /**
     * The first alias in the keystore names both the private key and the certificate used below.
     */
    private val alias = store.aliases().nextElement()

    @Test
    fun encryptsWithTheCertificateSoItsPrivateKeyDecrypts() {
        val sealed = RsaEncryptor().encrypt(app, "merchant=0012".toByteArray())
        val key = store.getKey(alias, "KEYSTORE_PASSWORD".toCharArray()) as PrivateKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, key) }
        // Decrypting the Base64 text with the keystore's private key under RSA/ECB/PKCS1Padding
        // gives back the plaintext only if encrypt used the matching public key and that padding.
        assertEquals("merchant=0012", String(cipher.doFinal(Base64.decode(sealed, Base64.DEFAULT))))
    }

    @Test
    fun deviceInfoAndIntegrityFlagsForARunningService() {
        // Robolectric gives the package no signatures; a device always has them. Sign it with the test certificate.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
                arrayOf(Signature(store.getCertificate(alias).encoded))
        assertEquals("0,0", DeviceInfo2.getLocationString())   // no service instance yet
        val controller = Robolectric.buildService(SepPaymentService::class.java).create()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The granted permission, an enabled GPS provider and the simulated fix give a position
        // that comes back as "latitude,longitude".
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.7; longitude = 51.4 })
        assertEquals("35.7,51.4", DeviceInfo2.getLocationString())
        // Checks only that some address was found, not its value.
        assertNotEquals("NA", DeviceInfo2.getMacAddress2())
        // Robolectric's files dir is not under /data/data (EP), the app lacks the accreditation permission (PD), and
        // there are no Play services (GP).
        assertEquals("EP|PD|GP", SecurityChecker.getIntegrityFlags(controller.get()))
        controller.destroy()
    }
}
