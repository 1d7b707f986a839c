/*
 * Keeps each registered HwBinder in a static map under its service name, so getService finds only
 * objects registered earlier in the same process, with the retry flag ignored.
 */
package vendor.google.wireless_charger.V1_0;

import android.os.HwBinder;
import android.os.IHwBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the hardware service manager: a Robolectric shadow of HwBinder, whose registry is
 * native and empty under Robolectric. Named in src/test/resources/robolectric.properties.
 */
@Implements(HwBinder.class)
public class ShadowHwBinder {
    private static final Map<String, HwBinder> sServices = new HashMap<>();

    @RealObject
    private HwBinder mRealObject;

    @Implementation
    protected void registerService(String serviceName) {
        sServices.put(serviceName, mRealObject);
    }

    @Implementation
    protected static IHwBinder getService(String iface, String serviceName, boolean retry) {
        HwBinder binder = sServices.get(serviceName);
        if (binder == null || binder.queryLocalInterface(iface) == null) {
            throw new NoSuchElementException(iface + "/" + serviceName);
        }
        return binder;
    }

    /** Empties the registry; Robolectric does not reset a shadow named in robolectric.properties. */
    public static void reset() {
        sServices.clear();
    }
}
