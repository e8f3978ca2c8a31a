/*
 * Scans Bluetooth LE advertisements and picks out iBeacon frames carrying the app's beacon UUID.
 * On a match it stops scanning, reports the beacon to the backend for an active account, and posts
 * an event on the bus. One shared instance keeps the main activity as its context. startBeaconScan
 * checks permission, location providers and Bluetooth before posting the scan to a handler.
 * registerBeaconData builds a geolocation request from account, device token and restaurant state,
 * and stores the backend's callback interval in a static field.
 */
package com.solvatra.chilis.service.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.login.LoginModule;
import com.solvatra.chilis.di.login.LoginModuleMapper;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.dinein.event.DineInBeaconEvent;
import com.solvatra.chilis.model.BeaconResponse;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.service.api.gsapi.GeolocationRequestBody;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.Utils;
import com.wokdsem.kinject.Kinject;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.Date;

public class BeaconScannerService implements Dependency {
    /**
     * Set by the first getInstance call. Later calls replace the held activity with their
     * non-null argument.
     */
    public static BeaconScannerService instance;
    /**
     * Context for permission checks, system services and the saved device token; getInstance
     * replaces it when given a non-null parent.
     */
    private ChilisMainActivity mCtx;
    /**
     * Obtained in startBeaconScan and null until then, which stopBeaconScan checks for.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private AccountState accountState;
    private RestaurantState restaurantState;
    private GSApiInteractor gsApiInteractor;

    /**
     * Replaced with a fresh Handler on each scan start; the field initializer creates it on the
     * thread that builds the instance, so that thread needs a Looper.
     */
    private Handler scanHandler = new Handler();
    /**
     * Keeps startBeaconScan from starting a second scan; only stopBeaconScan clears it.
     */
    private boolean isScanning = false;
    private int scan_interval_ms = (60000 * 1);
    private static final String BEACON_UUID = "D303743A-0AA3-4243-9728-76D10D1CA0D1";
    public static final String TAG = BeaconScannerService.class.getName();

    public static int CALLBACK_TIME_IN_MIN = 0; // Number of mins sent by Backend to next service callback

    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Writes each byte as two uppercase hex digits, high nibble first. For example, bytes 0x0A and
     * 0xFF give "0AFF", and masking with 0xFF keeps negative Java bytes in 0–255.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    private BluetoothAdapter.LeScanCallback leScanCallback =
            new BluetoothAdapter.LeScanCallback() {


                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    if (scanRecord == null) {
                        return;
                    }
                    // The iBeacon prefix is looked for at offsets 2 through 5, and only while both
                    // marker bytes fit inside the record.
                    int startByte = 2;

                    boolean patternFound = false;
                    while (startByte <= 5 && startByte + 3 < scanRecord.length) {
                        if (((int) scanRecord[startByte + 2] & 0xff) == 0x02 && //Identifies an iBeacon
                                ((int) scanRecord[startByte + 3] & 0xff) == 0x15) { //Identifies correct data length
                            patternFound = true;
                            break;
                        }
                        startByte++;
                    }

                    // From startByte the frame needs 24 bytes: a 4-byte prefix, a 16-byte UUID, a
                    // 2-byte major and a 2-byte minor. Shorter records are skipped.
                    if (patternFound && scanRecord.length >= startByte + 24) {
                        //Convert to hex String
                        byte[] uuidBytes = new byte[16];
                        System.arraycopy(scanRecord, startByte+4, uuidBytes, 0, 16);
                        String hexString = bytesToHex(uuidBytes);

                        //Here is your UUID
                        String uuid =  hexString.substring(0,8) + "-" +
                                hexString.substring(8,12) + "-" +
                                hexString.substring(12,16) + "-" +
                                hexString.substring(16,20) + "-" +
                                hexString.substring(20,32);

                        //Here is your Major value
                        int major = (scanRecord[startByte+20] & 0xff) * 0x100 + (scanRecord[startByte+21] & 0xff);

                        //Here is your Minor value
                        int minor = (scanRecord[startByte+22] & 0xff) * 0x100 + (scanRecord[startByte+23] & 0xff);

                        if (!uuid.isEmpty() && uuid.contains(BEACON_UUID)) {
                            // Stopping the scan and dropping any pending scan post before
                            // reporting means a match is reported once until scanning is started
                            // again.
                            stopBeaconScan();
                            scanHandler.removeCallbacks(scanRunnable);
                            // The backend hears of the beacon only for an active account, while
                            // the bus event below is posted either way.
                            if (accountState.isActive()) {
                                registerBeaconData(String.valueOf(major), String.valueOf(minor), 1);
                            }
                            BusProvider.post(new DineInBeaconEvent("BeaconDetected"));
                        }
                    }
                }
            };

    private Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            // Scanning goes on, calling leScanCallback for each advertisement, until stopLeScan is
            // given this same callback.
            mBluetoothAdapter.startLeScan(leScanCallback);
        }
    };

    /**
     * Private, so instances come only from getInstance; dependencies are resolved as soon as it is
     * built.
     */
    private BeaconScannerService(ChilisMainActivity mCtx) {
        this.mCtx = mCtx;
        injectDependencies();
    }

    /**
     * A null parent on the very first call leaves mCtx null, and later permission checks and
     * system service lookups would then fail.
     */
    public static BeaconScannerService getInstance(ChilisMainActivity parent) {
        if (instance == null) {
            instance = new BeaconScannerService(parent);
        } else if (parent != null) {
            instance.mCtx = parent;
        }
        return instance;
    }

    /**
     * Needs both fine and coarse location; if either is missing the result is false.
     */
    public boolean hasBlePermissions() {
        if (ContextCompat.checkSelfPermission(mCtx, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mCtx, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return false;
        else
            return true;
    }

    /**
     * True if either the GPS or the network provider is on; an exception from the lookup is logged
     * and counted as disabled.
     */
    public boolean hasLocationServicesEnabled() {
        LocationManager locationManager = (LocationManager) mCtx.getSystemService(Context.LOCATION_SERVICE);
        boolean networkEnabled = false;
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return networkEnabled;
   }

    @Override
    public void injectDependencies() {
        // Account and restaurant state come from the app injector, while GSApiInteractor comes
        // from an injector instantiated here over a new LoginModule.
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
        gsApiInteractor = Kinject.instantiate(LoginModuleMapper.from(new LoginModule()))
                .get(GSApiInteractor.class);
    }

    public void registerBeaconData(String major, String minor, int eventType) {

        GeolocationRequestBody geolocationRequestBody = new GeolocationRequestBody();
        // Profile fields and beacon ids are set only for an active account whose profile has a
        // member id. Otherwise the request carries only device, restaurant, event type, time and
        // platform. Inside this branch, major and minor must be non-null.
        if (accountState.isActive() && accountState.getAccount().getMcaProfile() != null && accountState.getAccount().getMcaProfile().getMemberId() != null) {
            geolocationRequestBody.setFirstname(accountState.getAccount().getMcaProfile().getFirstName());
            geolocationRequestBody.setLastname(accountState.getAccount().getMcaProfile().getLastName());
            geolocationRequestBody.setPhone(accountState.getAccount().getMcaProfile().getPhone());
            geolocationRequestBody.setMemberID(accountState.getAccount().getMcaProfile().getMemberId());
            // If major or minor is empty, all three beacon fields stay unset, so the UUID is never
            // sent without its major and minor.
            if (!major.isEmpty() && !minor.isEmpty()) {
                geolocationRequestBody.setBeaconID(BEACON_UUID);
                geolocationRequestBody.setMajor(major);
                geolocationRequestBody.setMinor(minor);
            }
        }
        String deviceToken = Utils.getSavedDeviceToken(mCtx);
        if (deviceToken != null && !deviceToken.isEmpty()) {
            geolocationRequestBody.setDeviceID(deviceToken);
        }

        if (restaurantState != null && restaurantState.isActive()) {
            geolocationRequestBody.setRestaurantID(restaurantState.getRestaurantId());
        }

        geolocationRequestBody.setEventType(String.valueOf(eventType));
        // The timestamp is taken at send time and formatted with the app's shared date formatter.
        geolocationRequestBody.setTime(Utils.dateFormatter().format(new Date()));
        geolocationRequestBody.setPlatform("Android");


        // The Disposable is ignored, so the request cannot be cancelled from here; the only effect
        // of the outcome is updating CALLBACK_TIME_IN_MIN.
        gsApiInteractor.sendGeolocationData(geolocationRequestBody).subscribe(new MaybeObserver<BeaconResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BeaconResponse beaconResponse) {
                if (beaconResponse != null) {
                    try {
                        // A response of "15" sets the field to 15; a null or non-numeric value
                        // throws, and the exception is swallowed below.
                        CALLBACK_TIME_IN_MIN = Integer.parseInt(beaconResponse.getCallBackTimeInMin());
                    } catch (Exception e) {
                        // An unparsable callback time keeps the previous value
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures to send beacon data are ignored
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Without fine location permission, this only requests it with code 1001, and no scan starts
     * in that call. The scan also does not start when location services are off, BLE is
     * unsupported, or Bluetooth is missing or disabled.
     */
    public void startBeaconScan() {
        if (ContextCompat.checkSelfPermission(mCtx, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mCtx, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    1001);
        } else {
            if (!isScanning) {
                if (hasLocationServicesEnabled()) {
                    scanHandler = new Handler();
                    if (!mCtx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                        return;
                    }

                    // Initializes Bluetooth adapter.
                    final BluetoothManager bluetoothManager =
                            (BluetoothManager) mCtx.getSystemService(Context.BLUETOOTH_SERVICE);
                    mBluetoothAdapter = bluetoothManager.getAdapter();

                    // Scans only if Bluetooth is available on the device and it is enabled.
                    if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                        scanHandler.post(scanRunnable);
                        // Set only after the scan is posted, so if a precondition fails, a later
                        // call can still try again.
                        isScanning = true;
                    }
                }
            }
        }
    }

    public void stopBeaconScan() {
        // A null adapter means no scan was set up, so only the flag is cleared.
        if (mBluetoothAdapter != null)
            mBluetoothAdapter.stopLeScan(leScanCallback);
        isScanning = false;
    }
}
