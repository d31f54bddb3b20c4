// Stand-in for the payment SDK's CertificateAssets: the asset path of the PKCS#12 file RsaEncryptor reads.
package ir.dorrora.mobilepayment.binder.util;

public final class CertificateAssets {

    private CertificateAssets() {
    }

    public static String getCertificatePath() {
        return "certs/payment.p12";
    }
}
