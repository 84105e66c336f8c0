package com.obnelia.matatron;

import static com.obnelia.matatron.MatatronStart.server;
import static com.obnelia.matatron.MatatronStart.tap;
import static com.obnelia.matatron.MatatronStart.top;
import static com.obnelia.matatron.Player.play;
import static com.obnelia.matatron.Player.score;
import static com.obnelia.matatron.Player.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
  /** The caption that the FacebookDialog stand-in was last given. */
  static String caption()
  {
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FacebookDialog");
    // The newest entry under the tag is returned, so a test that shares twice reads only its last
    // caption.
    return logs.get(logs.size() - 1).msg;
  }

  @Test
  public void scoreIsPostedUnderTheTypedNameAndCaptioned() throws Exception
  {
    PlayTest.startLevel(0);
    play(5, 0);
    int score = score();
    tap(R.id.vShare);
    assertTrue(top() instanceof MatatronShare);
    ((EditText) top().findViewById(R.id.vName)).setText("Ann, B|");
    tap(R.id.vSend);
    assertEquals("Posted successfully!", ShadowToast.getTextOfLatestToast());
    assertEquals(View.INVISIBLE, top().findViewById(R.id.vSend).getVisibility());
    // The typed name's comma and bar are the reply's own separators, and the expected reply has
    // them dropped: name "Ann B", then the score, its time and rank 1, read directly from the
    // server's level-1 list.
    assertEquals("01|Ann B," + score + "," + GeneralSupport.scoreToTime(score) + ",1", server.answer("slscores=1"));
    tap(R.id.vFacebook);
    assertEquals("I scored " + score + " points on Matatron level 1!", caption());
  }

  @Test
  public void shareOfflineOpensTheNoInternetMessage() throws Exception
  {
    PlayTest.startLevel(0);
    play(5, 0);
    // With no active network info, the app sees no connection when Share is tapped.
    shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    tap(R.id.vShare);
    assertEquals("You need to turn on internet connectivity to do that.", text(R.id.vMessage));
  }
}
