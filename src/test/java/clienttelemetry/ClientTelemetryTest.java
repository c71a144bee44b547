/*
 * Checks that ClientTelemetry.log sends TelemetryData to a bound service and completes its Task
 * only after that. A package named com.google.android.gms is installed in the shadow package
 * manager, and a Binder is registered as its Telemetry component. The Binder checks the interface
 * descriptor and reads the parcelled data into a list. The task is still pending when log returns
 * and is successful once the main looper has been idled.
 */
package clienttelemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientTelemetryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logCompletesItsTaskOnceTheServiceReceivedTheData() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.setLongVersionCode(203400000);
        shadowOf(app.getPackageManager()).installPackage(playServices);
        List<TelemetryData> received = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(ClientTelemetryServiceProxy.DESCRIPTOR);
                // In this parcel layout, a leading int of 0 marks a null parcelable, and only a
                // nonzero marker is followed by the data.
                if (data.readInt() != 0) {
                    received.add(TelemetryData.CREATOR.createFromParcel(data));
                }
                // Returning true reports that the transaction was handled.
                return true;
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "Telemetry"), service);

        Task<Void> task = new ClientTelemetry(app, new TelemetryLoggingOptions("game")).log(new TelemetryData(3, Collections.singletonList("load")));
        assertFalse(task.isComplete());
        // Running the queued main-looper work is what lets the service connect and the data arrive
        // in this test.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(task.isSuccessful());
        // The data must arrive with its config version 3 and its single method invocation, load,
        // unchanged.
        assertEquals(3, received.get(0).telemetryConfigVersion);
        assertEquals(Collections.singletonList("load"), received.get(0).methodInvocations);
    }
}
