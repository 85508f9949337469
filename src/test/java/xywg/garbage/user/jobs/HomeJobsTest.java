package xywg.garbage.user.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xywg.garbage.user.AppRunner;
import xywg.garbage.user.R;
import xywg.garbage.user.fragment.HomeFragment;

/**
 * Jobs of the Home and Service tabs and the community: J09-J22.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void server() {
        AppRunner.startServer();
    }

    /** Grants the home tab's permissions and puts the device at a place near the seed's machines. */
    private static void here() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        RuntimeEnvironment.getApplication().getSharedPreferences("amap_location", Context.MODE_PRIVATE).edit()
            .putString("latitude", "31.2300").putString("longitude", "121.4730").putString("city", "上海市").commit();
    }

    private static View tab(Activity main, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void homeDashboardShowsAndOpens() {
        here();
        Activity main = AppRunner.signIn("13911000001");
        AppRunner.idle(1500);
        View home = tab(main, HomeFragment.class);
        System.out.println("HOME TEXTS " + AppRunner.texts(home));
        Dialog d = AppRunner.latestDialog();
        System.out.println("DIALOG " + d);
    }
}
