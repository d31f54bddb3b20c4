/*
 * Collects device details for the payment service: the Wi-Fi MAC address and the last known
 * location as a "latitude,longitude" string. Both public methods get their Context from the
 * SepPaymentService instance and fall back to a fixed value ("NA" or "0,0") when that instance is
 * null. getLocationString prefers the GPS provider when fine-location permission is granted, and
 * uses the network provider only when just coarse permission is granted.
 */
package ir.dorrora.mobilepayment.binder.security;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;

import ir.dorrora.mobilepayment.binder.SepPaymentService;

public class DeviceInfo2 {


    /**
     * Returns a placeholder Location at 0.0,0.0 when the network provider is off or coarse
     * permission is missing; otherwise returns the provider's last fix, which can be null when
     * none is cached.
     */
    private static Location getNetworkLocation(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);

        if (networkEnabled && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        return location;
    }

    /**
     * "NA" is returned only when no service instance exists; otherwise the value reported by the
     * current Wi-Fi connection info is returned as is.
     */
    public static String getMacAddress2() {
        String address = "NA";
        if (SepPaymentService.getInstance() != null) {
            Context context = SepPaymentService.getInstance().getApplicationContext();
            WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            address = wifiInf.getMacAddress();
        }
        return address;
    }

    /**
     * Same contract as getNetworkLocation, using the GPS provider and fine-location permission.
     */
    private static Location getGpsLocation(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Location location = new Location(LocationManager.GPS_PROVIDER);

        if (gpsEnabled && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        return location;
    }

    public static String getLocationString() {
        String locationString = "0,0";


        if (SepPaymentService.getInstance() != null) {
            Location location;
            Context context = SepPaymentService.getInstance();

            // Fine permission wins: once it is granted the network provider is never consulted,
            // even when GPS yields nothing.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = getGpsLocation(context);
                // A null last fix keeps the "0,0" default; if GPS is disabled the placeholder
                // Location comes back instead, and double concatenation turns it into "0.0,0.0".
                if (location == null) {
                    return locationString;
                }
                // For example, latitude 35.7 and longitude 51.4 give "35.7,51.4".
                locationString =
                        location.getLatitude() + "," + location.getLongitude();
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {


                location = getNetworkLocation(context);
                if (location == null) {
                    return locationString;
                }
                locationString =
                        location.getLatitude() + "," + location.getLongitude();
            }

        }


        // Also "0,0" when neither location permission is granted.
        return locationString;
    }


}
