/*
 * Stand-in for TodayStepCounter's com.today.step.lib.TodayStepManager: init starts the
 * TodayStepService, which then counts steps for as long as it runs.
 */
package com.today.step.lib;

import android.app.Application;
import android.content.Intent;

public final class TodayStepManager {

    private TodayStepManager() {
    }

    public static void init(Application application) {
        application.startService(new Intent(application, TodayStepService.class));
    }
}
