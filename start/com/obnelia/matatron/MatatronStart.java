package com.obnelia.matatron;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import standin.GameServer;

/**
 * The start: Matatron run as its users run it, in Robolectric, the host here. It starts the
 * game-server stand-in (stubs/standin/GameServer) on a free loopback port, points the app at it
 * with the matatron.api setting, launches MatatronMain, taps the views named in -Dtaps (ids,
 * comma-separated) in order, running due timers and alarms and opening each screen and service
 * that they start, then prints the visible texts of the screen it ends on (and of the screen
 * beneath, when it is a popup) and writes what shows to target/screen.png. The host's part only:
 * the tests drive the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatatronStart
{
  /** The open screens, the top one last. */
  static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
  /** Screens started for a result, with their request codes. */
  static final Map<Activity, Integer> requests = new HashMap<>();
  /** The running services. */
  static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
  /**
   * The alarms set, each with the wall clock's lead on the host's clock when it was set: the app
   * sets them on the wall clock, which runs on in real time while the host's clock jumps ahead.
   */
  static final Map<ShadowAlarmManager.ScheduledAlarm, Long> alarmsSeen = new HashMap<>();
  /** The game server that the app talks to. */
  public static GameServer server;

  @Test
  public void start() throws Exception
  {
    launch();
    for (String id : System.getProperty("taps", "").split(","))
    {
      if (!id.trim().isEmpty())
      {
        tap(id.trim());
        pass(3500);
      }
    }
    if (screens.isEmpty())
    {
      System.out.println("Matatron has closed.");
      return;
    }
    // A popup screen shows over the screen beneath it.
    int first = screens.size() - 1;
    while (first > 0 && screens.get(first).get().getWindow().isFloating())
    {
      first--;
    }
    View full = screens.get(first).get().getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(full.getWidth(), full.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    for (int i = first; i < screens.size(); i++)
    {
      View root = screens.get(i).get().getWindow().getDecorView();
      System.out.println("Screen: " + screens.get(i).get().getClass().getSimpleName());
      for (String text : texts(root, new ArrayList<String>()))
      {
        System.out.println("  " + text);
      }
      canvas.save();
      canvas.translate((full.getWidth() - root.getWidth()) / 2, (full.getHeight() - root.getHeight()) / 2);
      root.draw(canvas);
      canvas.restore();
    }
    try (FileOutputStream out = new FileOutputStream("target/screen.png"))
    {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Written: target/screen.png");
  }

  /** Starts a new game server and launches MatatronMain; returns the screen on top. */
  public static Activity launch() throws Exception
  {
    if (server != null)
    {
      server.stop();
    }
    server = GameServer.start();
    System.setProperty("matatron.api", server.url());
    return startAgain();
  }

  /**
   * Closes the screens still open, then launches MatatronMain as the launcher does, with the same
   * server; returns the screen on top.
   */
  public static Activity startAgain() throws Exception
  {
    // Robolectric's MediaPlayer plays a raw sound only when it is told the sound's media info. Each
    // is an hour long: its looping piles up playback events with every turn.
    for (Field sound : R.raw.class.getFields())
    {
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.obnelia.matatron/"
          + sound.getInt(null)), new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }
    // An AsyncTask's background part runs at once, so its reply waits in the looper.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    for (ActivityController<? extends Activity> screen : screens)
    {
      screen.destroy();
    }
    screens.clear();
    requests.clear();
    services.clear();
    alarmsSeen.clear();
    open(new Intent(RuntimeEnvironment.getApplication(), MatatronMain.class));
    settle();
    return top();
  }

  public static Activity top()
  {
    return screens.get(screens.size() - 1).get();
  }

  public static void tap(String id)
  {
    tap(RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id", "com.obnelia.matatron"));
  }

  /** Clicks the view with this id on the top screen, then opens and closes screens as the app asks. */
  public static void tap(int id)
  {
    View view = top().findViewById(id);
    if (view == null)
    {
      throw new IllegalArgumentException("no such view on " + top().getClass().getSimpleName());
    }
    // Robolectric's Activity.getCurrentFocus reports only what it is told.
    shadowOf(top()).setCurrentFocus(top().getWindow().getDecorView().findFocus());
    view.performClick();
    settle();
  }

  /** Lets this many milliseconds pass, running the timers and alarms that fall due. */
  public static void pass(long milliseconds)
  {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    noteAlarms();
    for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms())
    {
      if (alarm.triggerAtTime - alarmsSeen.get(alarm) <= SystemClock.uptimeMillis())
      {
        alarms().fireAlarm(alarm);
      }
    }
    settle();
  }

  private static ShadowAlarmManager alarms()
  {
    return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
  }

  /** Notes each alarm not yet seen with the wall clock's lead on the host's clock now. */
  private static void noteAlarms()
  {
    for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms())
    {
      alarmsSeen.putIfAbsent(alarm, System.currentTimeMillis() - SystemClock.uptimeMillis());
    }
  }

  /** Runs what is due now, opens each started screen and closes each finished one. */
  public static void settle()
  {
    boolean changed = true;
    while (changed)
    {
      shadowOf(Looper.getMainLooper()).idle();
      changed = false;
      noteAlarms();
      Intent next;
      while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
      {
        open(next);
        changed = true;
      }
      while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
      {
        start(next);
        changed = true;
      }
      for (int i = screens.size() - 1; i >= 0; i--)
      {
        if (screens.get(i).get().isFinishing())
        {
          close(i);
          changed = true;
        }
      }
    }
  }

  @SuppressWarnings("unchecked")
  private static <T> Class<T> component(Intent intent)
  {
    try
    {
      return (Class<T>) Class.forName(intent.getComponent().getClassName());
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** Starts a service, creating it first unless it is running. */
  private static void start(Intent intent)
  {
    String name = intent.getComponent().getClassName();
    if (!services.containsKey(name))
    {
      services.put(name, Robolectric.buildService(MatatronStart.<Service>component(intent), intent).create());
    }
    services.get(name).withIntent(intent).startCommand(0, 1);
  }

  private static void open(Intent intent)
  {
    ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
    Class<? extends Activity> screen = component(intent);
    if (below != null)
    {
      below.pause();
    }
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
    if (below != null)
    {
      below.stop();
      ShadowActivity.IntentForResult request = shadowOf(below.get()).getNextStartedActivityForResult();
      if (request != null)
      {
        requests.put(controller.get(), request.requestCode);
      }
    }
    screens.add(controller);
  }

  private static void close(int index)
  {
    ActivityController<? extends Activity> controller = screens.remove(index);
    if (index == screens.size())
    {
      controller.pause();
      if (index > 0)
      {
        ActivityController<? extends Activity> below = screens.get(index - 1);
        Integer request = requests.remove(controller.get());
        if (request != null)
        {
          ShadowActivity finished = shadowOf(controller.get());
          shadowOf(below.get()).callOnActivityResult(request, finished.getResultCode(), finished.getResultIntent());
        }
        below.restart().resume();
      }
      controller.stop();
    }
    controller.destroy();
  }

  /** The texts of the visible text views under this view, in layout order. */
  public static List<String> texts(View view, List<String> out)
  {
    if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0)
    {
      out.add(((TextView) view).getText().toString().trim());
    }
    if (view instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
    return out;
  }
}
