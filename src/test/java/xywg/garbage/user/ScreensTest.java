package xywg.garbage.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every screen the manifest declares can be created, with its fragment, without a missing
 * resource or a view of the wrong class. Screens that need extras their callers put may still
 * stop for lack of them: that is not what this checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyDeclaredScreenFindsItsResources() throws Exception {
        AppRunner.startServer();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
            .getPackageInfo("xywg.garbage.user", PackageManager.GET_ACTIVITIES).activities;
        List<String> broken = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
                AppRunner.idle(100);
            } catch (Throwable e) {
                for (Throwable t = e; t != null; t = t.getCause()) {
                    if (t instanceof Resources.NotFoundException || t instanceof InflateException
                        || (t instanceof ClassCastException && String.valueOf(t.getMessage()).contains("android."))) {
                        broken.add(info.name + ": " + t);
                        break;
                    }
                }
            }
        }
        assertTrue(String.join("\n", broken), broken.isEmpty());
    }
}
