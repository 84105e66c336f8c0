package com.obnelia.matatron;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import standin.GameServer;

/**
 * The start: Matatron run as its users run it, in Robolectric, the host here. It starts the
 * game-server stand-in (stubs/standin/GameServer) on a free loopback port, points the app at it
 * with the matatron.api setting, launches MatatronMain, taps the views named in -Dtaps (ids, comma-separated) in order, running due timers
 * and opening each screen that a tap starts, then prints the visible texts of the screen it ends on
 * (and of the screen beneath, when it is a popup) and writes what shows to target/screen.png. The host's part only: the tests drive the app
 * through it too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatatronStart
{
  /** The open screens, the top one last. */
  static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
  /** Screens started for a result, with their request codes. */
  static final Map<Activity, Integer> requests = new HashMap<>();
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

  /** Launches MatatronMain as the launcher does, with the same server; returns the screen on top. */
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
    screens.clear();
    requests.clear();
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

  /** Lets this many milliseconds pass, running the timers that fall due. */
  public static void pass(long milliseconds)
  {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    settle();
  }

  /** Runs what is due now, opens each started screen and closes each finished one. */
  public static void settle()
  {
    boolean changed = true;
    while (changed)
    {
      shadowOf(Looper.getMainLooper()).idle();
      changed = false;
      Intent next;
      while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
      {
        open(next);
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
  private static void open(Intent intent)
  {
    ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
    Class<? extends Activity> screen;
    try
    {
      screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalStateException(e);
    }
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
