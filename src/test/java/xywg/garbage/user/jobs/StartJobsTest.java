package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xywg.garbage.user.AppRunner;
import xywg.garbage.user.view.activity.MainActivity;

/**
 * Jobs of the start: logging in and landing on MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    @Test
    public void loginByPasswordLandsOnMain() {
        Activity main = AppRunner.signIn("13900000001");
        assertEquals(MainActivity.class, main.getClass());
    }
}
