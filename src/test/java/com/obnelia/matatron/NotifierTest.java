/*
 * Checks the notice about challenges waiting to be played. None is posted while the app is open.
 * One is posted once the app is closed and its check comes round. Tapping it opens the challenge
 * screen. posted() reads the notifications recorded by Robolectric's notification manager.
 */
package com.obnelia.matatron;

import static com.obnelia.matatron.MatatronStart.pass;
import static com.obnelia.matatron.MatatronStart.screens;
import static com.obnelia.matatron.MatatronStart.server;
import static com.obnelia.matatron.MatatronStart.settle;
import static com.obnelia.matatron.MatatronStart.tap;
import static com.obnelia.matatron.MatatronStart.top;
import static com.obnelia.matatron.Player.menu;
import static com.obnelia.matatron.Player.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifierTest
{
  private static List<Notification> posted()
  {
    return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  @Test
  public void noticeIsPostedOnlyWhileTheMenuIsClosedAndOpensTheChallenges() throws Exception
  {
    menu();
    server.answer("creategame&user=p2&bet=0&people=2&priv=0&pass=1&level=1");
    // This player joins challenge 1 without finishing it, so it counts as waiting.
    server.answer("startgame=1&user=" + user());
    tap(R.id.vChallenge);
    // the alarm a minute on starts the notifier while the menu is alive
    pass(60000);
    assertTrue(posted().isEmpty());
    // Goes back to the menu and closes the app through the exit prompt.
    top().onBackPressed();
    settle();
    tap(R.id.vClose);
    tap(R.id.vProceed);
    assertTrue(screens.isEmpty());

    // the notifier's answer was upcoming, so it checks again 30 minutes on
    pass(30 * 60000 - 1000);
    assertTrue(posted().isEmpty());
    pass(1000);
    assertEquals(1, posted().size());
    assertEquals("Challenges waiting for you to play: 1", shadowOf(posted().get(0)).getContentText());
    // Sending the notice's intent opens the challenge list.
    posted().get(0).contentIntent.send();
    settle();
    assertTrue(top() instanceof MatatronChallenge);
  }
}
