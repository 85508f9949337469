package xywg.garbage.user.jobs;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;

@RunWith(RobolectricTestRunner.class)
public class SupermarketJobsTest {

    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    @Test
    public void explore() {
        Activity main = AppRunner.signIn("13916000001");
        main.findViewById(R.id.item_supermarket).performClick();
        AppRunner.idle(1000);
        System.out.println("TEXTS " + AppRunner.texts(main.getWindow().getDecorView()));
    }
}
