package mods.parkour.mcpemaps;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Delivers results on the receiver's handler, as Android does; Robolectric's own shadow runs them
 * on the sending thread.
 */
@Implements(ResultReceiver.class)
public class AndroidResultReceiver {

    @RealObject
    private ResultReceiver receiver;

    @Implementation
    protected void send(int resultCode, Bundle resultData) {
        // mHandler is the handler the receiver was built with.
        Handler handler = ReflectionHelpers.getField(receiver, "mHandler");
        // Posting defers onReceiveResult until that looper runs, so tests decide when each result
        // arrives.
        handler.post(() -> ReflectionHelpers.callInstanceMethod(receiver, "onReceiveResult",
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData)));
    }
}
