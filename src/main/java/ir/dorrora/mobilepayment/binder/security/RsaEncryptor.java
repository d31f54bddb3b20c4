/*
 * Encrypts a byte array with an RSA public key read from a PKCS#12 keystore in the app's assets,
 * and returns the ciphertext as Base64 text. Each call reloads the keystore and keeps the key,
 * cipher and ciphertext in instance fields before encrypting in a single doFinal step.
 */
package ir.dorrora.mobilepayment.binder.security;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import ir.dorrora.mobilepayment.binder.util.CertificateAssets;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class RsaEncryptor {

    private RSAPublicKey publicKey;
    private Cipher cipher;
    private byte[] encryptedData;

    public String encrypt(Context context, byte[] dataToEncrypt) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        String path = "";
        AssetManager assetManager = context.getResources().getAssets();
        try {
            path = CertificateAssets.getCertificatePath();
            // The asset path comes from CertificateAssets; errors from opening, loading or reading
            // the keystore are printed and not thrown, so only the cipher steps below raise the
            // declared exceptions.
            InputStream encryptionCertificateFile = assetManager.open(path);
            KeyStore ksEnc = KeyStore.getInstance("pkcs12");
            ksEnc.load(encryptionCertificateFile, "KEYSTORE_PASSWORD".toCharArray());
            Enumeration eAliases = ksEnc.aliases();
            // When the keystore holds several aliases, the key from the last one enumerated is
            // kept.
            while (eAliases.hasMoreElements()) {
                String strAlias = (String) eAliases.nextElement();
                Certificate certificate = ksEnc.getCertificate(strAlias);
                publicKey = (RSAPublicKey) certificate.getPublicKey();
            }
        } catch (IOException | KeyStoreException | CertificateException e) {
            e.printStackTrace();
        }
        // PKCS#1 v1.5 padding: with a 2048-bit key the output is 256 bytes and the input may be at
        // most 245 bytes.
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        encryptedData = cipher.doFinal(dataToEncrypt);
        // The DEFAULT flag wraps the output with line breaks, so 256 ciphertext bytes become 344
        // Base64 characters plus newlines.
        return Base64.encodeToString(encryptedData, Base64.DEFAULT);

    }


}
