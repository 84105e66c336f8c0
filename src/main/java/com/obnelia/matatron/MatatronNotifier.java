/*
 * A background service that asks the server for notices each time it is started. postNotification
 * takes a reply string split on "|". Field 1 is the notice text and field 2 is a flag; the flag
 * "1" schedules this service to start again in half an hour. A non-empty text becomes a system
 * notification only while no main menu is alive. Tapping the notification opens MatatronMain with
 * runChallenges set to 1.
 */
package com.obnelia.matatron;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

public class MatatronNotifier extends Service
{
  public void onCreate()
  {

  }

  public IBinder onBind(Intent intent)
  {
    return null;
  }

  public void onDestroy()
  {
    super.onDestroy();
  }

  public int onStartCommand(Intent intent, int flags, int startId)
  {
    super.onStartCommand(intent, flags, startId);
    GeneralSupport.getUri("notices&user=" + GeneralSupport.getIdentifier(this), this);
    // START_STICKY asks the system to recreate the service if it kills it while it is started.
    return Service.START_STICKY;
  }

  public boolean onUnbind(Intent intent)
  {
    return super.onUnbind(intent);
  }

  public void postNotification(String data)
  {
    try
    {
      // For a reply such as "x|New challenge|1", contents is "New challenge" and upcoming is true.
      // With fewer than three fields, or with null data, the exception is caught below, and
      // nothing is posted or rescheduled.
      String [] bits = data.split("\\|");
      String contents = bits[1];
      boolean upcoming = bits[2].equals("1");
      if (upcoming)
      {
        // The reschedule happens before the appActive check, so polling goes on while the app is
        // open.
        initNotifier();
      }
      // An empty text, or a main menu still alive, skips the notification.
      if (!contents.equals("") && !MatatronMain.appActive)
      {
        CharSequence tickerText = contents;
        CharSequence contentTitle = "Matatron";
        CharSequence contentText = contents;

        String ns = NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

        Context context = getApplicationContext();

        Intent notificationIntent = new Intent(this, MatatronMain.class);

        int icon = R.drawable.ic_matatron;
        long when = System.currentTimeMillis();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).
            setSmallIcon(icon).
            setTicker(tickerText).
            setWhen(when);

        Bundle bundle = new Bundle();
        bundle.putInt("runChallenges", 1);
        notificationIntent.putExtras(bundle);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        builder.
            setContentIntent(contentIntent).
            setContentText(contentText).
            setContentTitle(contentTitle);

        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Every notice uses id 1, so a new one replaces the one shown before instead of stacking.
        mNotificationManager.notify(1, notification);
      }
    }
    catch (Exception e) {
    }
  }

  public void initNotifier()
  {
    int seconds = 1800; // every half hour
    Intent myIntent = new Intent(this, MatatronNotifier.class);
    PendingIntent pendingIntent = PendingIntent.getService(this, 0, myIntent, 0);

    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    // Cancelling the matching PendingIntent first leaves at most one pending wake-up for this
    // service.
    alarmManager.cancel(pendingIntent);

    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    calendar.add(Calendar.SECOND, seconds);

    // A one-shot RTC_WAKEUP alarm on the wall clock wakes the device; it starts the service again
    // only if a later reply carries the flag again.
    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
  }
}
