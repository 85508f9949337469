/*
 * Stand-in for TodayStepCounter's com.today.step.lib.TodayStepService: counts today's steps from
 * the device's step sensor and answers ISportStepInterface to bound clients. With a step counter
 * sensor (steps since boot) each reading adds its rise over the last reading; a reading lower than
 * the last means the device restarted, and the whole reading is added; the first reading ever
 * only sets the starting point. Without one, each step detector event adds a step. The count, the
 * day it belongs to and the last reading are kept in the SharedPreferences file "today_step", and
 * the count starts again from 0 on a new day. No sensor, no steps. On Android 10 and later the
 * app needs the ACTIVITY_RECOGNITION permission for the sensor to report.
 */
package com.today.step.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TodayStepService extends Service implements SensorEventListener {

    private static final String PREFS_NAME = "today_step";
    private static final String KEY_DATE = "date";
    private static final String KEY_STEPS = "steps";
    private static final String KEY_LAST_COUNTER = "last_counter";

    private SensorManager sensorManager;
    private SharedPreferences prefs;

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return todaySteps();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            Sensor detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            if (counter != null) {
                sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
            } else if (detector != null) {
                sensorManager.registerListener(this, detector, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private synchronized int todaySteps() {
        return today().equals(prefs.getString(KEY_DATE, null)) ? prefs.getInt(KEY_STEPS, 0) : 0;
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        int added;
        SharedPreferences.Editor editor = prefs.edit();
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            long reading = (long) event.values[0];
            long last = prefs.getLong(KEY_LAST_COUNTER, -1);
            if (last < 0) {
                added = 0;
            } else if (reading < last) {
                added = (int) reading;
            } else {
                added = (int) (reading - last);
            }
            editor.putLong(KEY_LAST_COUNTER, reading);
        } else {
            added = event.values.length > 0 ? Math.max(1, (int) event.values[0]) : 1;
        }
        editor.putString(KEY_DATE, today());
        editor.putInt(KEY_STEPS, todaySteps() + added);
        editor.apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
