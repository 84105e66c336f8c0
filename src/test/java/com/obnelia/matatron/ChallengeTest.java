/*
 * Drives the challenge screen end to end under Robolectric. Other players' requests are fed to the
 * test server before the screen opens. Each test starts at the menu and seeds challenges as users
 * p2 or p3 through server.answer. It then taps through listing, filtering, creating, joining and
 * closing challenges, and checks both the rows on screen and the server's replies. Rows are looked
 * up by the challenge number used as their view id, so challenge 3 is the view with id 3.
 */
package com.obnelia.matatron;

import static com.obnelia.matatron.MatatronStart.pass;
import static com.obnelia.matatron.MatatronStart.server;
import static com.obnelia.matatron.MatatronStart.settle;
import static com.obnelia.matatron.MatatronStart.tap;
import static com.obnelia.matatron.MatatronStart.top;
import static com.obnelia.matatron.Player.menu;
import static com.obnelia.matatron.Player.play;
import static com.obnelia.matatron.Player.score;
import static com.obnelia.matatron.Player.settings;
import static com.obnelia.matatron.Player.text;
import static com.obnelia.matatron.Player.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest
{
  /** The view with this id in the challenge row with this id. */
  private static View in(int row, int id)
  {
    // Looks up the row first and then the widget inside it, so ids such as vPlay that repeat in
    // every row resolve to the one in this row.
    return top().findViewById(row).findViewById(id);
  }

  private static void tapIn(int row, int id)
  {
    in(row, id).performClick();
    // Lets the work the click starts finish before the caller checks the screen.
    settle();
  }

  private static void select(int spinner, int position)
  {
    ((Spinner) top().findViewById(spinner)).setSelection(position);
    // Gives the spinner 100 ms to hand the new selection to the screen before the next check.
    pass(100);
  }

  private static void enter(int field, String text)
  {
    top().findViewById(field).requestFocus();
    ((EditText) top().findViewById(field)).setText(text);
  }

  /** Bob, a second player, creates challenges 1 to 3. */
  private static void bobCreates() throws Exception
  {
    // Bob's nick is set first so it can appear in score rows. The challenges that follow are a
    // 2-player bet of 5, a 3-player bet of 10 and a private bet of 0 with pass 33333.
    server.answer("user=p2&nick=Bob");
    server.answer("creategame&user=p2&bet=5&people=2&priv=0&pass=11111&level=3");
    server.answer("creategame&user=p2&bet=10&people=3&priv=0&pass=22222&level=4");
    server.answer("creategame&user=p2&bet=0&people=2&priv=1&pass=33333&level=2");
  }

  @Test
  public void listShowsOpenJoinedAndPlayedRowsByBetAndPass() throws Exception
  {
    menu();
    bobCreates();
    // Challenge 4 is a public 3-player bet of 5, and challenge 5 is a private level 0 challenge.
    server.answer("creategame&user=p2&bet=5&people=3&priv=0&pass=44444&level=5");
    server.answer("creategame&user=p2&bet=0&people=2&priv=1&pass=55555&level=0");
    // This player joins 4 without finishing it, and plays 5 to a score of 30000.
    server.answer("startgame=4&user=" + user());
    server.answer("startgame=5&user=" + user());
    server.answer("endgame=5&score=30000&user=" + user());
    tap(R.id.vChallenge);
    // The player holds 30 coins here.
    assertEquals("30", text(R.id.vDisplay));
    assertNotNull(in(1, R.id.vPlay));
    // Only Bob is in the 3-player challenge 2 so far.
    assertEquals("(1/3)", ((TextView) in(2, R.id.vPeople)).getText());
    // The private challenge 3 is not listed until its pass is entered below.
    assertNull(top().findViewById(3));
    assertNotNull(in(4, R.id.vScores));
    // The played private challenge 5 still shows, with its score as a time, level 0 as the
    // infinity sign, and its pass.
    assertEquals(GeneralSupport.scoreToTime(30000), ((TextView) in(5, R.id.vScore)).getText());
    assertEquals("\u221E", ((TextView) in(5, R.id.vLevel)).getText());
    assertEquals("55555", ((TextView) in(5, R.id.vPass)).getText());

    // With the bet filter at position 3, row 1 is hidden while rows 2 and 5 stay.
    select(R.id.vBetFilter, 3);
    assertNull(top().findViewById(1));
    assertNotNull(top().findViewById(2));
    assertNotNull(top().findViewById(5));
    select(R.id.vBetFilter, 0);
    // Challenge 6 is created while the screen is open, so it only shows after a refresh.
    server.answer("creategame&user=p2&bet=5&people=2&priv=0&pass=66666&level=1");
    tap(R.id.vRefresh);
    assertNotNull(top().findViewById(6));
    enter(R.id.vPrivatePass, "33333");
    tap(R.id.vPrivateChallenge);
    assertNotNull(top().findViewById(3));

    // The nickname is saved locally and sent to the server, so this player's score row for
    // challenge 4 now ends with Neo.
    enter(R.id.vNameInput, "Neo");
    tap(R.id.vNameSet);
    assertEquals("Neo", settings().getString("nickname", ""));
    assertTrue(server.answer("getscores=4").endsWith(",Neo"));
  }

  @Test
  public void createFormKeepsItsRulesAndSendsTheChallenge() throws Exception
  {
    menu();
    tap(R.id.vChallenge);
    tap(R.id.vShowCreate);
    pass(100);
    assertEquals("30", text(R.id.vDisplay));
    // The default bet allows only a 2-player challenge, so picking position 3 of the people
    // spinner snaps back to "2".
    assertTrue(text(R.id.vPeopleText).startsWith("This bet amount requires a 2 player challenge."));
    select(R.id.vSelectPeople, 3);
    assertEquals("2", ((Spinner) top().findViewById(R.id.vSelectPeople)).getSelectedItem());
    // Bet position 2 lifts that rule and the people choice opens.
    select(R.id.vSelectBet, 2);
    assertEquals("Choose the number of players:", text(R.id.vPeopleText));
    select(R.id.vSelectPeople, 1);
    // levels 6 and 9 compare two puzzles, unless the example comes from an easier level
    boolean compared = false;
    for (int i = 0; i < 20; i++)
    {
      // 5 + i % 2 * 3 alternates positions 5 and 8, that is levels 6 and 9. Twenty tries give the
      // random example many chances to be a comparison.
      select(R.id.vSelectLevel, 5 + i % 2 * 3);
      compared |= text(R.id.vExamplePuzzle).contains(" </> ");
    }
    assertTrue(compared);
    // Position 23, after the 23 levels, hides the example.
    select(R.id.vSelectLevel, 23);
    assertEquals(View.GONE, top().findViewById(R.id.vExample).getVisibility());
    select(R.id.vSelectLevel, 1);
    tap(R.id.vSelectPrivate);
    assertEquals(View.VISIBLE, top().findViewById(R.id.vPassword).getVisibility());
    // The generated password is read now so it can be matched in the server's reply.
    String code = text(R.id.vPasswordCode);

    // Creating without a nickname stops at a message.
    tap(R.id.vCreate);
    assertEquals("Before playing, please enter a nickname above.", text(R.id.vMessage));
    tap(R.id.vClose);
    enter(R.id.vNameInput, "Neo");
    // After the nickname is typed, Create works without tapping vNameSet.
    tap(R.id.vCreate);
    assertTrue(top() instanceof MatatronPrepare);
    // The bet of 10 is taken: 30 - 10 = 20.
    assertEquals(20, GeneralSupport.getCoins(settings()));
    // The reply, fetched with the password, lists the new challenge with its bet of 10, the code
    // and the nick Neo.
    assertTrue(server.answer("challenges&user=p2&pass=" + code).startsWith("03|1,10,2,3,1," + code + ",Neo,0,1,0,-1,,1,0"));
  }

  @Test
  public void joiningTakesTheBetPlaysTheLevelAndReportsTheScore() throws Exception
  {
    menu();
    server.answer("creategame&user=p2&bet=5&people=2&priv=0&pass=1&level=2");
    server.answer("getcoins&user=p3");
    // p3 asks for its coins and then makes a 2-player bet of 30, which is more than this player
    // will have.
    server.answer("creategame&user=p3&bet=30&people=2&priv=0&pass=2&level=2");
    tap(R.id.vChallenge);
    tapIn(1, R.id.vPlay);
    assertEquals("Before playing, please enter a nickname above.", text(R.id.vMessage));
    tap(R.id.vClose);
    enter(R.id.vNameInput, "Neo");
    tap(R.id.vNameSet);

    // Joining challenge 1 takes its bet of 5: 30 - 5 = 25.
    tapIn(1, R.id.vPlay);
    assertTrue(top() instanceof MatatronPrepare);
    assertEquals(25, GeneralSupport.getCoins(settings()));
    play(5, 0);
    assertTrue(top() instanceof MatatronFinish);
    // The server's score row for challenge 1 ends with this player's id, the score the finish
    // screen received, and the nick.
    assertTrue(server.answer("getscores=1").endsWith("," + user() + ",0," + score() + ",0,0,0,Neo"));
    tap(R.id.vMenu);
    assertTrue(top() instanceof MatatronChallenge);
    tapIn(2, R.id.vPlay);
    // With 25 coins, the bet of 30 in row 2 is refused.
    assertEquals("You do not have enough coins.", text(R.id.vMessage));
  }

  @Test
  public void scoresShowAndHideAndAFinishedRowCloses() throws Exception
  {
    menu();
    bobCreates();
    server.answer("user=" + user() + "&nick=Neo");
    server.answer("startgame=1&user=p2");
    // Bob has started challenge 1 without finishing, while this player finished with 30000.
    server.answer("startgame=1&user=" + user());
    server.answer("endgame=1&score=30000&user=" + user());
    tap(R.id.vChallenge);
    tapIn(1, R.id.vScores);
    // Waits 400 ms so the score rows can load into the row.
    pass(400);
    LinearLayout contents = (LinearLayout) in(1, R.id.vContents);
    assertEquals(3, contents.getChildCount());
    assertEquals("Bob", ((TextView) contents.getChildAt(1).findViewById(R.id.vRowNick)).getText());
    // Bob has not finished, so his score shows as ".".
    assertEquals(".", ((TextView) contents.getChildAt(1).findViewById(R.id.vRowScore)).getText());
    assertEquals(GeneralSupport.scoreToTime(30000), ((TextView) contents.getChildAt(2).findViewById(R.id.vRowScore)).getText());
    tapIn(1, R.id.vHideScores);
    // Hiding empties the rows and brings the Scores button back.
    assertEquals(0, contents.getChildCount());
    assertEquals(View.VISIBLE, in(1, R.id.vScores).getVisibility());

    // Bob finishes with 10000, below this player's 30000, so the row turns into a win of +10 for
    // the bet of 5 by each of the 2 players.
    server.answer("endgame=1&score=10000&user=p2");
    tap(R.id.vRefresh);
    assertEquals("You win:", ((TextView) in(1, R.id.vBetText)).getText());
    assertEquals("+10", ((TextView) in(1, R.id.vBetAmount)).getText());
    tapIn(1, R.id.vClose);
    assertEquals(View.GONE, top().findViewById(1).getVisibility());
    // Once row 1 is closed, the server's list for this player starts with challenge 2.
    assertTrue(server.answer("challenges&user=" + user()).startsWith("03|2,"));
  }
}
