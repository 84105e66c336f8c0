/*
 * Checks the level picker: the grid of 23 levels, the counter of the chosen level, and its saved
 * score and stars. It also checks locking after the last open level, swiping between levels and
 * starting one. Progress is seeded in the shared preferences and a score on the server before the
 * menu opens. pick clicks a grid position. swipe hands a down touch and an up touch straight to
 * the root view's touch listener. Both call settle, so the screen has reacted before the next
 * check.
 */
package com.obnelia.matatron;

import static com.obnelia.matatron.MatatronStart.server;
import static com.obnelia.matatron.MatatronStart.settle;
import static com.obnelia.matatron.MatatronStart.tap;
import static com.obnelia.matatron.MatatronStart.top;
import static com.obnelia.matatron.Player.menu;
import static com.obnelia.matatron.Player.settings;
import static com.obnelia.matatron.Player.text;
import static com.obnelia.matatron.Player.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest
{
  private static GridView grid()
  {
    return (GridView) top().findViewById(R.id.vLevels);
  }

  static void pick(int position)
  {
    // The position is also passed as the item id.
    grid().performItemClick(null, position, position);
    settle();
  }

  private static void swipe(float fromX, float toX)
  {
    View root = top().findViewById(R.id.vRoot);
    // A move from x 300 to 100 chooses the next level, and 100 to 300 goes back, as the test
    // shows.
    shadowOf(root).getOnTouchListener().onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
    shadowOf(root).getOnTouchListener().onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 50, 0));
    settle();
  }

  @Test
  public void pickerShowsTheLevelsAndStartsTheChosenOne() throws Exception
  {
    // With lastLevel 2, positions 0 to 2 are open and position 3 is locked. Level 1 has 2 stars
    // and level 2 a score of 40000.
    settings().edit().putInt("lastLevel", 2).putInt("starsLevel_originalLevel01", 2)
        .putInt("scoreLevel_originalLevel02", 40000).commit();
    menu();
    server.answer("addscore=1&score=45000&name=Ann&user=p2");
    tap(R.id.vPlay);
    // Ann's server score for level 1 fills the table when the picker opens on level 1.
    assertEquals(Arrays.asList("1", "Ann", GeneralSupport.scoreToTime(45000)), texts(R.id.vScoreTable));
    assertEquals(23, grid().getAdapter().getCount());
    assertEquals("1", text(R.id.vCounterCurrent));
    assertEquals("/23", text(R.id.vCounterTotal));

    pick(1);
    assertEquals("2", text(R.id.vCounterCurrent));
    assertEquals(GeneralSupport.scoreToTime(40000), text(R.id.vScore));
    LinearLayout first = (LinearLayout) grid().getAdapter().getView(0, null, grid());
    LinearLayout stars = (LinearLayout) first.getChildAt(1);
    // With 2 stars, the star at index 1 is lit and the one at index 2 is not.
    assertEquals(R.drawable.levels_staron, shadowOf(((ImageView) stars.getChildAt(1)).getDrawable()).getCreatedFromResId());
    assertEquals(R.drawable.levels_staroff, shadowOf(((ImageView) stars.getChildAt(2)).getDrawable()).getCreatedFromResId());
    View locked = grid().getAdapter().getView(3, null, grid());
    assertEquals(R.drawable.levels_locked, shadowOf(locked.getBackground()).getCreatedFromResId());

    // The first swipe moves from level 2 to 3, and the next two swipes go back and forth to end on
    // 3 again.
    swipe(300, 100);
    assertEquals("3", text(R.id.vCounterCurrent));
    swipe(100, 300);
    swipe(300, 100);
    // Tapping the locked position 3 leaves level 3 chosen.
    pick(3);
    assertEquals("3", text(R.id.vCounterCurrent));
    // Tapping the level already chosen starts it, with 5 puzzles.
    pick(2);
    assertTrue(top() instanceof MatatronPrepare);
    assertEquals("1/5", text(R.id.vCounter));
  }
}
