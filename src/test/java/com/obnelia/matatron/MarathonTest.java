/*
 * Plays marathon mode, where a run lasts against a one-minute clock rather than a fixed count of
 * puzzles. The first test leaves an easy run through pause and menu, then plays a hard run. It
 * checks that a quick answer pushes the end time past the minute, then lets the clock run out and
 * checks the saved score and the share caption. The second test lets an easy run expire with
 * nothing solved.
 */
package com.obnelia.matatron;

import static com.obnelia.matatron.MatatronStart.pass;
import static com.obnelia.matatron.MatatronStart.tap;
import static com.obnelia.matatron.MatatronStart.top;
import static com.obnelia.matatron.Player.answer;
import static com.obnelia.matatron.Player.menu;
import static com.obnelia.matatron.Player.score;
import static com.obnelia.matatron.Player.settings;
import static com.obnelia.matatron.Player.text;
import static com.obnelia.matatron.Player.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarathonTest
{
  @Test
  public void marathonRunsAgainstTheClockAndKeepsItsScore() throws Exception
  {
    menu();
    tap(R.id.vMarathon);
    tap(R.id.vEasy);
    tap(R.id.vPause);
    tap(R.id.vMenu);
    assertTrue(top() instanceof MatatronMain);
    // Waiting 3 s after leaving makes sure the abandoned run no longer takes over the screen.
    pass(3000);

    tap(R.id.vMarathon);
    assertTrue(top() instanceof MatatronMarathon);
    tap(R.id.vHard);
    assertEquals("1", text(R.id.vCounter));
    assertEquals("01:00", text(R.id.vTime));
    // The 3 s countdown before the puzzle.
    pass(3000);
    type(answer());
    // a fast answer adds time: more than the minute is left
    assertTrue(top().getIntent().getLongExtra("endTime", 0) > 60000);
    assertEquals("2", text(R.id.vCounter));
    int score = score();
    pass(3000);
    assertTrue(top() instanceof MatatronPlay);
    // 70 s is more than the time left, so the run ends.
    pass(70000);
    assertTrue(top() instanceof MatatronFinish);
    assertEquals(score, score());
    // Hard runs are saved under marathon-3, here with 3 stars.
    assertEquals(score, settings().getInt("scoreLevel_marathon-3", 0));
    assertEquals(3, settings().getInt("starsLevel_marathon-3", 0));

    // the share caption names the difficulty
    tap(R.id.vShare);
    tap(R.id.vFacebook);
    assertEquals("I scored " + score + " points on Matatron Hard difficulty!", ShareTest.caption());
  }

  @Test
  public void marathonWithNothingSolvedEndsCountingAtNoScore() throws Exception
  {
    menu();
    tap(R.id.vMarathon);
    tap(R.id.vEasy);
    pass(3000);
    pass(61000);
    assertTrue(top() instanceof MatatronFinish);
    // Gives the results time to count the score up.
    pass(3000);
    assertEquals(GeneralSupport.scoreToTime(0), text(R.id.vScore));
    assertNotNull(((ImageView) top().findViewById(R.id.vTeacherFace)).getDrawable());
  }
}
