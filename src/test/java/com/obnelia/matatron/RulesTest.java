/*
 * Checks the game's rules without driving any screens. It covers the list of levels, how fetch
 * resolves its argument, whether built puzzles match their stated solutions, the score-to-time
 * mapping and the coin count. The result of buildPuzzle is read as an array of the puzzle texts,
 * the solution and the level the puzzle was drawn from. Player.solve works out each answer
 * separately to compare.
 */
package com.obnelia.matatron;

import static com.obnelia.matatron.Player.settings;
import static com.obnelia.matatron.Player.solve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
  @Test
  public void levelsAreNumberedAndFetchedByNumberOrDifficulty()
  {
    List<LevelData> levels = LevelData.compile();
    assertEquals(23, levels.size());
    for (int i = 0; i < levels.size(); i++)
    {
      assertEquals(i + 1, levels.get(i).getNumber());
    }
    assertEquals("originalLevel07", LevelData.fetch(7).getUniqueKey());
    // A number past the end gives the last level, 23.
    assertEquals(23, LevelData.fetch(99).getNumber());
    // Fetching with DIFFICULTY_HARD returns a level of that difficulty.
    assertEquals(LevelData.DIFFICULTY_HARD, LevelData.fetch(LevelData.DIFFICULTY_HARD).getDifficulty());
    // A negative number gives null, while 0 still gives some real level.
    assertNull(LevelData.fetch(-5));
    assertTrue(LevelData.fetch(0).getNumber() >= 1);
  }

  @Test
  public void everyPuzzleHasTheSolutionItIsBuiltWith()
  {
    for (LevelData level : LevelData.compile())
    {
      // Puzzles are random, so each level is built 40 times.
      for (int i = 0; i < 40; i++)
      {
        Object[] build = MatatronPlay.buildPuzzle(level, 0);
        String[] puzzles = (String[]) build[0];
        assertEquals(level, build[2]);
        String solution;
        if (level.getType() == LevelData.TYPE_COMPARE)
        {
          solution = solve(puzzles[0], puzzles[1], true);
        }
        else
        {
          // Splits on the literal "???" into the part before the blank and the part after it.
          String[] bits = puzzles[0].split("\\?\\?\\?", 2);
          // Only fill puzzles have the "=" after the blank.
          assertEquals(level.getType() == LevelData.TYPE_FILL, bits[1].contains("="));
          solution = solve(bits[0], bits[1], false);
        }
        assertEquals(puzzles[0], solution, build[1]);
      }
    }
  }

  @Test
  public void subtractionsKeepTheRunningResultAboveZero()
  {
    LevelData level = LevelData.fetch(21);
    for (int i = 0; i < 10000; i++)
    {
      // Level 21 is built 10000 times, and each solution must be a positive number.
      assertTrue(Integer.parseInt((String) MatatronPlay.buildPuzzle(level, 0)[1]) > 0);
    }
  }

  @Test
  public void challengePuzzlesAreSometimesEasierButNeverBelowLevelOne()
  {
    boolean easier = false;
    for (int i = 0; i < 300; i++)
    {
      // Asking level 5 for a challenge puzzle gives levels 3 to 5. Over 300 draws, at least one is
      // below 5.
      int number = ((LevelData) MatatronPlay.buildPuzzle(LevelData.fetch(5), 5)[2]).getNumber();
      assertTrue(number >= 3 && number <= 5);
      easier |= number < 5;
      // Level 1 never draws from below itself.
      assertEquals(1, ((LevelData) MatatronPlay.buildPuzzle(LevelData.fetch(1), 1)[2]).getNumber());
    }
    assertTrue(easier);
  }

  @Test
  public void scoresReadAsTheTimeTheyStandFor()
  {
    assertEquals("0.000", GeneralSupport.scoreToTime(50000));
    // 50000 reads as 0 s and 35000 as 90 s, so each point below 50000 stands for 6 ms.
    assertEquals("1:30.000", GeneralSupport.scoreToTime(35000));
    assertEquals("15.000", GeneralSupport.scoreToTime(7500, 1));
    assertEquals("0.000", GeneralSupport.scoreToTime(0));
    // Scores of 0 and above 50000 both read as "0.000".
    assertEquals("0.000", GeneralSupport.scoreToTime(70000));
    assertEquals("1.500", GeneralSupport.scoreToTime(0, 0, 1500));
    assertEquals("01:05", GeneralSupport.formatTime(65000));
  }

  @Test
  public void coinsStartAtTwentyFiveAndChangeByTheAmountGiven()
  {
    assertEquals(25, GeneralSupport.getCoins(settings()));
    GeneralSupport.setCoins(settings(), 3, false);
    // setCoins with 3 and false leaves the starting 25 as it is.
    assertEquals(25, GeneralSupport.getCoins(settings()));
    GeneralSupport.updateCoins(settings(), -10);
    // updateCoins adds the amount given: 25 - 10 = 15.
    assertEquals(15, GeneralSupport.getCoins(settings()));
  }
}
