package com.obnelia.matatron;

import static com.obnelia.matatron.MatatronStart.launch;
import static com.obnelia.matatron.MatatronStart.pass;
import static com.obnelia.matatron.MatatronStart.tap;
import static com.obnelia.matatron.MatatronStart.top;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * What a player does in the tests: reads the screen and works out each puzzle's answer.
 */
final class Player
{
  /** Starts the app and closes the day's coin bonus message, which a new server always gives. */
  static void menu() throws Exception
  {
    launch();
    tap(R.id.vProceed);
  }

  static String user()
  {
    return GeneralSupport.getIdentifier(RuntimeEnvironment.getApplication());
  }

  static SharedPreferences settings()
  {
    return RuntimeEnvironment.getApplication().getSharedPreferences("MatatronSettings", 0);
  }

  /** The score that the screen on top was handed. */
  static int score()
  {
    return top().getIntent().getIntExtra("currentScore", 0);
  }

  /** The texts shown under the view with this id. */
  static List<String> texts(int id)
  {
    return MatatronStart.texts(top().findViewById(id), new ArrayList<String>());
  }

  static String text(int id)
  {
    return ((TextView) top().findViewById(id)).getText().toString();
  }

  /** The value of a puzzle's side, worked left to right as the puzzles are built. */
  static double value(String side)
  {
    String[] tokens = side.trim().split(" +");
    double value = Double.parseDouble(tokens[0]);
    for (int i = 1; i + 1 < tokens.length; i += 2)
    {
      double element = Double.parseDouble(tokens[i + 1]);
      switch (tokens[i])
      {
        case "+": value += element; break;
        case "-": value -= element; break;
        case "\u00d7": value *= element; break;
        default: value /= element; break;
      }
    }
    return value;
  }

  /** The answer to start ??? end, or the sign between start and end when they are compared. */
  static String solve(String start, String end, boolean compare)
  {
    if (compare)
    {
      double first = value(start), second = value(end);
      return first > second ? ">" : first < second ? "<" : "=";
    }
    String[] sides = (start + " ? " + end).split("=");
    if (sides[1].contains("?"))
    {
      return Integer.toString((int) value(sides[0]));
    }
    for (int x = 0; ; x++)
    {
      if (value(sides[0].replace("?", Integer.toString(x))) == value(sides[1]))
      {
        return Integer.toString(x);
      }
    }
  }

  static String answer()
  {
    return solve(text(R.id.vPuzzleStart), text(R.id.vPuzzleEnd), top().findViewById(R.id.vDigitMore) != null);
  }

  static void type(String answer)
  {
    for (char c : answer.toCharArray())
    {
      tap(c == '>' ? "vDigitMore" : c == '<' ? "vDigitLess" : c == '=' ? "vDigitEqual" : "vDigit" + c);
    }
    tap(R.id.vSubmit);
  }

  /** From the prepare screen, solves this many puzzles, each after this many milliseconds. */
  static void play(int puzzles, long delay)
  {
    for (int i = 0; i < puzzles; i++)
    {
      assertTrue(top() instanceof MatatronPrepare);
      pass(3000);
      pass(delay);
      type(answer());
    }
  }
}
