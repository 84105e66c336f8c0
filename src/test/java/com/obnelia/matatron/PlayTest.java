/*
 * Plays the fixed levels: answering on the keypad, and the results screen with its count-up,
 * stars, high score and top list. It also covers moving to the next level, compare puzzles,
 * pausing, and the prepare screen when left and resumed or started without extras. Each run starts
 * through startLevel from the picker. Puzzles are solved with Player's play, type and answer. pass
 * advances the clock through the 3 s countdown before each puzzle and any delay asked for.
 */
package com.obnelia.matatron;

import static com.obnelia.matatron.MatatronStart.pass;
import static com.obnelia.matatron.MatatronStart.screens;
import static com.obnelia.matatron.MatatronStart.server;
import static com.obnelia.matatron.MatatronStart.settle;
import static com.obnelia.matatron.MatatronStart.tap;
import static com.obnelia.matatron.MatatronStart.top;
import static com.obnelia.matatron.Player.answer;
import static com.obnelia.matatron.Player.play;
import static com.obnelia.matatron.Player.score;
import static com.obnelia.matatron.Player.menu;
import static com.obnelia.matatron.Player.settings;
import static com.obnelia.matatron.Player.text;
import static com.obnelia.matatron.Player.texts;
import static com.obnelia.matatron.Player.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
  /** From the menu, opens the picker and starts the level at this grid position. */
  static void startLevel(int position) throws Exception
  {
    menu();
    tap(R.id.vPlay);
    // a first tap chooses a level, a tap on the chosen one starts it
    if (position > 0)
    {
      LevelsTest.pick(position);
    }
    LevelsTest.pick(position);
  }

  @Test
  public void puzzlesAreAnsweredOnTheKeypadUntilTheResults() throws Exception
  {
    startLevel(0);
    assertEquals("1/5", text(R.id.vCounter));
    pass(3000);
    assertTrue(top() instanceof MatatronPlay);
    // Appending a digit makes the answer wrong. The puzzle turns red and the entry is cleared to a
    // blank.
    type(answer() + "1");
    assertEquals(Color.RED, ((TextView) top().findViewById(R.id.vPuzzleStart)).getCurrentTextColor());
    assertEquals("", text(R.id.vSolution));
    assertEquals(R.drawable.play_blank, shadowOf(top().findViewById(R.id.vSolution).getBackground()).getCreatedFromResId());
    type(answer());
    assertEquals("2/5", text(R.id.vCounter));
    play(4, 0);
    assertTrue(top() instanceof MatatronFinish);
  }

  @Test
  public void resultsCountUpKeepTheBestAndPlaceThePlayerInTheTopList() throws Exception
  {
    startLevel(0);
    // Ann's 50000 and Bob's 20000 on level 1 surround the score this run will make.
    server.answer("addscore=1&score=50000&name=Ann&user=p2");
    server.answer("addscore=1&score=20000&name=Bob&user=p3");
    play(5, 0);
    int best = score();
    // Instant answers score close to 50000, which RulesTest shows reads as 0 seconds.
    assertTrue(best > 49000);
    // Gives the results time to count up.
    pass(5000);
    assertEquals(GeneralSupport.scoreToTime(best), text(R.id.vScore));
    assertEquals("New Highscore!", text(R.id.vPosition));
    // The player is placed second, between Ann and Bob, as "Your time".
    assertEquals(Arrays.asList("1", "Ann", GeneralSupport.scoreToTime(50000), "2", "Your time",
        GeneralSupport.scoreToTime(best), "3", "Bob", GeneralSupport.scoreToTime(20000)), texts(R.id.vScoreTable));
    assertNotNull(((ImageView) top().findViewById(R.id.vStar3)).getDrawable());
    assertEquals(View.VISIBLE, top().findViewById(R.id.vNext).getVisibility());
    assertEquals(best, settings().getInt("scoreLevel_originalLevel01", 0));
    assertEquals(3, settings().getInt("starsLevel_originalLevel01", 0));
    // lastLevel becomes 1, which opens the second level.
    assertEquals(1, settings().getInt("lastLevel", 0));

    tap(R.id.vRestart);
    assertTrue(top() instanceof MatatronPrepare);
    assertEquals("1/5", text(R.id.vCounter));
    // A slower run, 20 s an answer, keeps the earlier best and its stars. The position line shows
    // that best time.
    play(5, 20000);
    pass(5000);
    assertEquals(GeneralSupport.scoreToTime(best), text(R.id.vPosition));
    assertEquals(best, settings().getInt("scoreLevel_originalLevel01", 0));
    assertEquals(3, settings().getInt("starsLevel_originalLevel01", 0));
    tap(R.id.vMenu);
    assertTrue(top() instanceof MatatronLevels);
  }

  @Test
  public void averageIsTakenOverEveryPuzzleSolved() throws Exception
  {
    startLevel(0);
    // 18 s an answer scores about 7000, no more than 7500: no star
    play(5, 18000);
    assertTrue(top() instanceof MatatronFinish);
    pass(5000);
    assertNull(((ImageView) top().findViewById(R.id.vStar1)).getDrawable());
    assertEquals(0, settings().getInt("starsLevel_originalLevel01", 0));
    // Without a star, lastLevel stays 0 and the next level stays locked.
    assertEquals(0, settings().getInt("lastLevel", 0));
  }

  @Test
  public void nextStartsTheFollowingLevelOrOpensTheListAfterTheLast() throws Exception
  {
    settings().edit().putInt("lastLevel", 21).commit();
    // lastLevel 21 lets the picker start position 21, which is level 22.
    startLevel(21);
    play(5, 0);
    pass(3000);
    tap(R.id.vNext);
    // Next goes on to level 23.
    assertEquals(23, top().getIntent().getIntExtra("activeLevel", 0));
    assertEquals("1/5", text(R.id.vCounter));
    play(5, 0);
    pass(3000);
    tap(R.id.vNext);
    // After the last level, Next opens the picker on level 23.
    assertTrue(top() instanceof MatatronLevels);
    assertEquals("23", text(R.id.vCounterCurrent));
  }

  @Test
  public void wrongCompareSignCostsFiveSeconds() throws Exception
  {
    settings().edit().putInt("lastLevel", 5).commit();
    // Position 5 is level 6, which mixes fill puzzles with compare puzzles.
    startLevel(5);
    pass(3000);
    // Solves the fill puzzles until the compare keypad appears.
    while (top().findViewById(R.id.vDigitMore) == null)
    {
      type(answer());
      pass(3000);
    }
    int before = score();
    String right = answer();
    // Types a wrong sign; when the answer is "=", ">" is typed.
    type(right.equals(">") ? "<" : ">");
    assertEquals(Color.RED, ((TextView) top().findViewById(R.id.vPuzzleEnd)).getCurrentTextColor());
    type(right);
    // 5 s of 60 take 833 of the 10000 points
    assertTrue(score() - before > 9000 && score() - before <= 9167);
    pass(3000);
    tap(R.id.vMenu);
    assertTrue(top() instanceof MatatronLevels);
    // The menu from this run returns to the picker on level 6.
    assertEquals("6", text(R.id.vCounterCurrent));
  }

  @Test
  public void pauseShowsTheScoreAndContinuesTheRun() throws Exception
  {
    startLevel(0);
    // One puzzle is solved after 15 s, and its score is shown as a time for that one puzzle.
    play(1, 15000);
    String shown = GeneralSupport.scoreToTime(score(), 1);
    tap(R.id.vPause);
    assertTrue(top() instanceof MatatronPause);
    assertEquals(shown, text(R.id.vScore));
    tap(R.id.vContinue);
    assertTrue(top() instanceof MatatronPrepare);
    // Continue goes back to prepare for puzzle 2, with the score unchanged.
    assertEquals("2/5", text(R.id.vCounter));
    assertEquals(shown, text(R.id.vScore));
    tap(R.id.vPause);
    tap(R.id.vMenu);
    assertTrue(top() instanceof MatatronLevels);
  }

  @Test
  public void prepareWaitsAgainWhenThePlayerComesBackAndStartsOnePuzzle() throws Exception
  {
    startLevel(0);
    pass(1000);
    ActivityController<?> prepare = screens.get(screens.size() - 1);
    // Moves the prepare screen to the background and back, with 1 s in between.
    prepare.pause().stop();
    pass(1000);
    prepare.restart().resume();
    pass(5000);
    assertTrue(top() instanceof MatatronPlay);
    // one puzzle opened, right over the menu
    assertTrue(screens.get(screens.size() - 2).get() instanceof MatatronMain);
  }

  @Test
  public void prepareAndPauseWithoutExtrasUseTheirDefaults() throws Exception
  {
    menu();
    // No intent extras are given, so the screen runs on its defaults.
    top().startActivity(new Intent(top(), MatatronPrepare.class));
    settle();
    tap(R.id.vPause);
    tap(R.id.vContinue);
    tap(R.id.vPause);
    tap(R.id.vMenu);
    assertTrue(top() instanceof MatatronLevels);
    top().startActivity(new Intent(top(), MatatronPrepare.class));
    settle();
    pass(3000);
    assertTrue(top() instanceof MatatronPlay);
    // Without extras, the counter shows only "1", with no total.
    assertEquals("1", text(R.id.vCounter));
  }
}
