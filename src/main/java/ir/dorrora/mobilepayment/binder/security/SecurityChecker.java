/*
 * Builds a string of integrity flag codes describing the device and the host app: root, emulator,
 * debug build, unexpected data directory, debug signing certificate, missing merchant permission,
 * backup-related settings and absence of Google Play services. getIntegrityFlags is the only entry
 * point and calls each private check once, in a fixed order. Root and emulator detection go to
 * DeviceIntegrityChecker, the Play services check uses the SepPaymentService instance, and the
 * rest read package metadata through the given Context. Failed lookups are logged or swallowed and
 * turned into a boolean instead of propagating.
 */
package ir.dorrora.mobilepayment.binder.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import ir.dorrora.mobilepayment.binder.SepPaymentService;
import ir.dorrora.mobilepayment.binder.util.DeviceIntegrityChecker;
import ir.dorrora.mobilepayment.binder.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

class SecurityChecker {

    /**
     * The subject name carried by the default Android debug signing certificate, compared exactly
     * against each signing certificate.
     */
    private static final X500Principal DEBUG_CERT_PRINCIPAL =
            new X500Principal("CN=Android Debug,O=Android,C=US");


    /**
     * Reads a public static field of the host app's BuildConfig class by reflection, returning
     * null when the class or field is absent or inaccessible.
     */
    private static Object getBuildConfigField(Context context, String name) {
        final String className = context.getPackageName() + ".BuildConfig";
        try {
            Class<?> clazz = Class.forName(className);
            Field f = clazz.getField(name);
            return f.get(null);
        } catch (
                ClassNotFoundException
                        | NoSuchFieldException
                        | IllegalAccessException ignored) {
        }
        return null;
    }

    /**
     * Each detected condition adds its code followed by "|", except GP, which is added last
     * without one. For example, a rooted device without Play services yields "RT|GP", a rooted
     * device with it yields "RT|", and a device passing every check yields an empty string.
     */
    public static String getIntegrityFlags(Context context) {
        StringBuilder integrityFlags = new StringBuilder();

        if (DeviceIntegrityChecker.isRooted()) {
            integrityFlags.append("RT");
            integrityFlags.append("|");
        }

        if (DeviceIntegrityChecker.isEmulator(context)) {
            integrityFlags.append("EM");
            integrityFlags.append("|");
        }

        if (isDebuggable(context)) {
            integrityFlags.append("DC");
            integrityFlags.append("|");
        }

        if (hasNonStandardDataDir(context)) {
            integrityFlags.append("EP");
            integrityFlags.append("|");
        }

        if (hasDebugSignature(context)) {
            integrityFlags.append("DS");
            integrityFlags.append("|");
        }

        if (isNotAccredited(context)) {
            integrityFlags.append("PD");
            integrityFlags.append("|");
        }

        if (isSuspicious(context)) {
            integrityFlags.append("AB");
            integrityFlags.append("|");
        }

        if (!hasGooglePlayServices()) {
            integrityFlags.append("GP");
        }


        return integrityFlags.toString();
    }

    // Always enabled, so the debuggable check reports debug builds
    private static boolean isEmulatorCheckEnabled() {
        return true;
    }

    /**
     * Also reports false when no service instance exists, so GP is added in that case too.
     */
    private static boolean hasGooglePlayServices() {
        if (SepPaymentService.getInstance() != null) {
            try {
                PackageInfo packageInfo = SepPaymentService.getInstance().getPackageManager().getPackageInfo("com.google.android.gms", 0);
                return packageInfo.packageName.equals("com.google.android.gms");
            } catch (PackageManager.NameNotFoundException e) {
                Logger.log(e.getLocalizedMessage());

            }
        }
        return false;
    }

    private static boolean isDebuggable(Context context) {
        return isEmulatorCheckEnabled() && isDebugBuild(context);
    }

    /**
     * Either the manifest debuggable flag or BuildConfig.DEBUG marks a debug build.
     */
    private static boolean isDebugBuild(Context context) {

        boolean debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        try {
            // If the field is missing, unboxing the null result throws NullPointerException, and
            // the catch falls back to the manifest flag alone.
            return ((boolean) getBuildConfigField(context, "DEBUG")) || debuggable;
        } catch (Exception e) {
            return debuggable;
        }

    }


    ///////////////////////////////////////////////////////////////////////////
    //***********************Changed package name related checks************//
    ///////////////////////////////////////////////////////////////////////////

    private static boolean hasNonStandardDataDir(Context context) {
        // Canonicalisation resolves symbolic links first; a null path from a getFilesDir failure
        // also counts as non-standard.
        String path = getFilesDirPath(context);
        return TextUtils.isEmpty(path) || !path.startsWith("/data/data");
    }

    private static String getFilesDirPath(Context context) {
        try {
            return context.getFilesDir()
                    .getCanonicalFile()
                    .getAbsoluteFile()
                    .getPath();
        } catch (Exception e) {
            return null;
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    //*************************Debug signature checks**********************//
    ///////////////////////////////////////////////////////////////////////////

    private static boolean hasDebugSignature(Context context) {

        boolean isDebugSignature = false;

        try {
            @SuppressLint("PackageManagerGetSignatures") PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature signatures[] = pInfo.signatures;

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Stops at the first certificate whose subject matches; a lookup or parse error leaves
            // the result false.
            for (Signature signature : signatures) {
                InputStream input = new ByteArrayInputStream(signature.toByteArray());
                X509Certificate cert = (X509Certificate) cf.generateCertificate(input);
                isDebugSignature = cert.getSubjectX500Principal().equals(DEBUG_CERT_PRINCIPAL);
                if (isDebugSignature) {
                    break;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(e.getLocalizedMessage());
        } catch (CertificateException e) {
            Logger.log(e.getLocalizedMessage());
        }
        return isDebugSignature;
    }

    private static boolean isNotAccredited(Context context) {
        // The permission name is derived from the host package, e.g. "com.example.shop" checks
        // "com.example.shop_SEP_ACCREDITED_MERCHANT"; any result other than granted sets PD.
        int flag = ContextCompat.checkSelfPermission(context,
                context.getPackageName() + "_SEP_ACCREDITED_MERCHANT");
        return flag != PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isSuspicious(Context context) {

        // Either condition sets AB; hasBackupAgent is skipped when the first one is true.
        return hasTestFlag(context) || hasBackupAgent(context);

    }

    private static boolean hasTestFlag(Context context) {
        // Starts true, so a failed package lookup counts as flagged.
        boolean hasTestFlag = true;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Set when the manifest allows backup.
            hasTestFlag =
                    (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_ALLOW_BACKUP)
                            != 0;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return hasTestFlag;
    }

    private static boolean hasBackupAgent(Context context) {
        // True when the manifest names any backup agent class.
        return !TextUtils.isEmpty(context.getApplicationInfo().backupAgentName);
    }

}
