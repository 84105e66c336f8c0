/*
 * One puzzle screen of a run; each puzzle is a new instance, so run state moves between screens as
 * extras. onCreate reads the challenge id, level, puzzle number, score and remaining time, then
 * builds a random puzzle through buildPuzzle. Keypad presses append to current_, and padSubmit
 * compares it with solution_. A right answer scores by speed and opens MatatronFinish after a
 * challenge's last puzzle, else MatatronPrepare, with the updated state. activeLevel_ above 0
 * means a challenge; otherwise the run is a timed marathon where fast answers add time, and
 * haltMarathon ends it.
 */
package com.obnelia.matatron;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public class MatatronPlay extends Activity
{
  private SoundMedia soundMedia_;
  /**
   * activeLevel_ above 0 is a challenge level and 0 or below a marathon. counter_ is the 1-based
   * number of the current puzzle, and score_ is the run total.
   */
  private int challengeId_, activeLevel_, counter_, score_;
  /**
   * Both are SystemClock.uptimeMillis values: startTime_ is when solving began and endTime_ is the
   * run's deadline.
   */
  private long startTime_, endTime_;
  /**
   * solution_ is the expected answer text from buildPuzzle, and current_ is what the keypad has
   * typed so far.
   */
  private String solution_, current_;
  private LevelData level_;

  // initialization

  public MatatronPlay()
  {
    soundMedia_ = SoundMedia.getInstance();
    solution_ = "";
    current_ = "";
  }

  @Override
  public void onResume()
  {
    super.onResume();
    soundMedia_.startMusic();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    soundMedia_.stopMusic();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.play);
    GeneralSupport.changeFonts(this, (ViewGroup) findViewById(R.id.vRoot));

    // get initialization parameters
    Bundle extras = getIntent().getExtras();
    int challengeId = 0;
    int activeLevel = 0;
    int puzzleCounter = 1;
    int currentScore = 0;
    // The remaining run time in milliseconds; one minute when not passed in.
    long endTime = 60000;
    if (extras != null)
    {
      challengeId = extras.getInt("challengeId", 0);
      activeLevel = extras.getInt("activeLevel", 0);
      puzzleCounter = extras.getInt("puzzleCounter", 1);
      currentScore = extras.getInt("currentScore", 0);
      endTime = extras.getLong("endTime", 60000);
    }
    level_ = LevelData.fetch(activeLevel);
    challengeId_ = challengeId;
    activeLevel_ = activeLevel;
    counter_ = puzzleCounter;
    score_ = currentScore;
    startTime_ = SystemClock.uptimeMillis();
    // Extras carry time left, not a deadline, so the deadline is rebuilt from this screen's start.
    endTime_ = startTime_ + endTime;

    // print out their score
    final TextView mScore = (TextView) findViewById(R.id.vScore);
    final TextView mCounter = (TextView) findViewById(R.id.vCounter);
    final Chronometer mTime = (Chronometer) findViewById(R.id.vTime);
    mScore.setText(GeneralSupport.scoreToTime(currentScore, puzzleCounter - 1));

    // print out level information
    if (activeLevel_ > 0)
    {
      // challenge modes show their progress compared to total puzzles
      mTime.setVisibility(View.INVISIBLE);
      // For example "3/10" on the third puzzle of a ten-puzzle level.
      mCounter.setText(Integer.toString(puzzleCounter) + "/" + Integer.toString(level_.getPuzzleCount()));
      mTime.start();
    }
    else
    {
      // marathon modes show the amount of puzzles solved and the time
      mCounter.setText(Integer.toString(puzzleCounter));
      GeneralSupport.countDown(mTime, endTime_, this);
    }

    // start timing once the view has been laid out
    final long endTime_post = endTime;
    final int score_post = currentScore;
    final int counter_post = puzzleCounter;
    // The posted runnable runs after layout and resets startTime_ and endTime_ through startTimer,
    // so the speed score counts from when the screen is shown.
    mScore.post(new Runnable()
    {
      public void run()
      {
        startTimer(endTime_post);
        if (activeLevel_ > 0) {
          GeneralSupport.liveScoreCounter(mScore, score_post, counter_post - 1);
        }
      }
    });

    // The puzzle is built in onCreate, before the posted runnable runs.
    createPuzzle();
  }

  public void onDestroy()
  {
    // The countdown is stopped here, before super.onDestroy.
    GeneralSupport.killCountDown();
    super.onDestroy();
  }


  // event handling

  public void onButtonClick(View view)
  {
    soundMedia_.playSound(SoundMedia.SOUND_CLICK);

    switch (view.getId())
    {
      case R.id.vMenu:
        Intent menu;
        if (activeLevel_ > 0) {
          menu = new Intent(this, MatatronLevels.class);
          // The Levels screen gets the same extras this screen was started with.
          Bundle extras = getIntent().getExtras();
          menu.putExtras(extras);
        }
        else {
          menu = new Intent(this, MatatronMain.class);
        }
        finish();
        startActivity(menu);
        break;
      case R.id.vSubmit:
        padSubmit();
        break;
      default:
        // An id not listed leaves value empty, so padPress adds nothing and only clears the blank
        // background.
        String value = "";
        switch (view.getId())
        {
          case R.id.vDigitMore:
            value = ">";
            break;
          case R.id.vDigitLess:
            value = "<";
            break;
          case R.id.vDigitEqual:
            value = "=";
            break;
          case R.id.vDigit1:
            value = "1";
            break;
          case R.id.vDigit2:
            value = "2";
            break;
          case R.id.vDigit3:
            value = "3";
            break;
          case R.id.vDigit4:
            value = "4";
            break;
          case R.id.vDigit5:
            value = "5";
            break;
          case R.id.vDigit6:
            value = "6";
            break;
          case R.id.vDigit7:
            value = "7";
            break;
          case R.id.vDigit8:
            value = "8";
            break;
          case R.id.vDigit9:
            value = "9";
            break;
          case R.id.vDigit0:
            value = "0";
            break;
        }
        padPress(value);
        break;
    }
  }


  // common helper methods

  private static int randomBetween(int minimum, int maximum)
  {
    Random rand = new Random();
    // Both bounds are inclusive. When maximum < minimum the range is clamped to 1, so minimum is
    // returned; randomBetween(5, 3) gives nextInt(1) + 5 = 5.
    return rand.nextInt(Math.max(maximum + 1 - minimum, 1)) + minimum;
  }

  /**
   * Returns the puzzle strings, the solution text and the LevelData actually used. That level may
   * be an easier one than requested, so callers must read its type from index 2.
   */
  public static Object [] buildPuzzle(LevelData level, int activeLevel)
  {
    // if you are playing in a challenge mode, sometimes you'll get an easier puzzle
    if (1 < level.getNumber() && activeLevel > 0)
    {
      int downgradeChance = 10;
      // randomBetween(0, 99) < 10 is true for 10 of 100 values, a 10% chance to drop one or two
      // levels but not below 1. Level 5 becomes 3 or 4, and level 2 becomes 1.
      if (randomBetween(0, 99) < downgradeChance)
      {
        level = LevelData.fetch(randomBetween(Math.max(level.getNumber() - 2, 1), level.getNumber() - 1));
      }
    }
    // initial setup
    String actions = level.getActions();
    int numOfPuzzles = 1;
    if (LevelData.TYPE_COMPARE == level.getType())
    {
      // puzzle compare will have 2 puzzles
      numOfPuzzles++;
    }
    Object [] updated = new Object[3];
    String [] puzzles = new String[numOfPuzzles];
    int [] results = new int[numOfPuzzles];
    int i, j, element, currentResult, numOfElements;
    int oneMin, oneMax, allMax;
    String action;
    for (i = 0; i < numOfPuzzles; i++)
    {
      oneMin = level.getElementMinimum();
      oneMax = level.getElementMaximum();
      allMax = level.getPuzzleMaximum();
      currentResult = 0;
      puzzles[i] = "";
      numOfElements = level.getElementCount();
      int [] elements = new int[numOfElements];
      String [] operators = new String[numOfElements];
      for (j = 0; j < numOfElements; j++)
      {
        if (j > 0)
        {
          action = "";
          if (actions.length() > 0)
          {
            // One operator character is picked uniformly from the level's actions for each element
            // after the first. An empty actions string leaves action empty, which takes the last
            // branch and starts a fresh value.
            int ssIndex = randomBetween(0, actions.length() - 1);
            action = actions.substring(ssIndex, ssIndex + 1);
          }
        }
        else
        {
          action = "";
        }
        // for multiple puzzles: max value is based on the first puzzle's result
        if (i > 0) {
          // The second puzzle of a comparison is capped near the first one's result so the two
          // stay close; a first result of 12 caps it at 17.
          allMax = results[0] + 5;
        }
        if (action.equals("+"))
        {
          // The bound keeps the running result at allMax or less. With oneMin 1, oneMax 9, allMax
          // 20 and currentResult 15, the element is 1 to 5. If allMax - currentResult is under
          // oneMin, the clamp gives oneMin.
          element = randomBetween(oneMin, Math.min(oneMax, allMax - currentResult));
          currentResult += element;
        }
        else if (action.equals("-"))
        {
          // The bound currentResult - 1 keeps the running result at 1 or more; if it falls under
          // oneMin, the element is currentResult - 1.
          element = randomBetween(Math.min(oneMin, currentResult - 1), Math.min(oneMax, currentResult - 1));
          currentResult -= element;
        }
        else if (action.equals("*"))
        {
          // Integer division bounds the product by allMax: with allMax 50 and currentResult 7 the
          // element is at most min(oneMax, 7).
          element = randomBetween(oneMin, Math.min(oneMax, (int)Math.floor(allMax / currentResult)));
          currentResult *= element;
        }
        else if (action.equals("/"))
        {
          // division is built backwards: the running result before it becomes the product, so the
          // first element and each one added or subtracted since are multiplied by the element
          element = randomBetween(oneMin, Math.min(oneMax, (int)Math.floor(allMax / currentResult)));
          currentResult *= element;
          // Example: with a running result of 6 and an element of 3, "6" is shown as 18, giving
          // "18 ÷ 3" with result 6, and "2 + 4" as "6 + 12", giving "6 + 12 ÷ 3" with result 6.
          for (int k = 0; k < j; k++)
          {
            // operators already holds the display symbols × and ÷, so those are compared here. The
            // first element's operator is empty, so it is scaled too.
            if (!operators[k].equals("\u00d7") && !operators[k].equals("\u00f7"))
            {
              elements[k] *= element;
            }
          }
          currentResult /= element;
        }
        else
        {
          // The starting element lies between 2 × oneMin and oneMax - oneMin; with oneMin 1 and
          // oneMax 9 that is 2 to 8.
          element = randomBetween(oneMin + oneMin, oneMax - oneMin);
          currentResult = element;
        }
        elements[j] = element;
        // The first element keeps an empty operator, so every puzzle string starts with a space
        // and an empty token.
        operators[j] = action.replace("*", "\u00d7").replace("/", "\u00f7");
      }
      // build the puzzle based on these elements
      for (j = 0; j < numOfElements; j++)
      {
        puzzles[i] += " " + operators[j];
        // substitute in a variable for the second element in type 2 puzzles
        if (LevelData.TYPE_FILL == level.getType() && 1 == j) {
          puzzles[i] += " " + "???";
        }
        else {
          puzzles[i] += " " + elements[j];
        }
      }
      // Fill puzzles end with the real result, comparisons get no "=", and every other type ends
      // with "= ???".
      if (LevelData.TYPE_FILL == level.getType()) {
        puzzles[i] += " = " + currentResult;
      }
      else if (LevelData.TYPE_COMPARE != level.getType()) {
        puzzles[i] += " = " + "???";
      }
      puzzles[i].trim();
      if (LevelData.TYPE_FILL == level.getType()) {
        results[i] = elements[1];
      }
      else {
        results[i] = currentResult;
      }
    }
    String solution;
    if (LevelData.TYPE_COMPARE == level.getType())
    {
      // Each comparison half gets its own result, and the answer is the symbol that makes "first ?
      // second" true.
      if (results[0] > results[1]) {
        solution = ">";
      }
      else if (results[0] < results[1]) {
        solution = "<";
      }
      else {
        solution = "=";
      }
    }
    else {
      // The answer is compared as text, so typed input must match this decimal form exactly.
      solution = Integer.toString(results[0]);
    }
    // update args before return
    updated[0] = puzzles;
    updated[1] = solution;
    updated[2] = level;
    return updated;
  }

  private void createPuzzle()
  {
    LevelData level = level_;
    Object [] build = buildPuzzle(level, activeLevel_);
    String [] puzzles = (String []) build[0];
    String solution = (String) build[1];
    // The level returned by buildPuzzle decides the layout, while level_ stays the requested level
    // for puzzle counts and bonuses.
    level = (LevelData) build[2];

    if (LevelData.TYPE_COMPARE == level.getType())
    {
      // comparison mode: each half is a separate puzzle
      LinearLayout mPuzzle = (LinearLayout) findViewById(R.id.puzzle);
      // The old contents are removed before the comparison layouts are added, so the finds below
      // return the views just inflated.
      mPuzzle.removeAllViews();
      mPuzzle.addView(getLayoutInflater().inflate(R.layout.inc_puzzle_compare, null));
      LinearLayout mPad = (LinearLayout) findViewById(R.id.pad);
      mPad.removeAllViews();
      mPad.addView(getLayoutInflater().inflate(R.layout.inc_pad_compare, null));
      TextView mPuzzleStart = (TextView) findViewById(R.id.vPuzzleStart);
      TextView mPuzzleEnd = (TextView) findViewById(R.id.vPuzzleEnd);
      mPuzzleStart.setText(puzzles[0].trim());
      try { // second half may be missing
        mPuzzleEnd.setText(puzzles[1].trim());
      } catch (Exception e) {
        mPuzzleEnd.setText("");
      }
    }
    else
    {
      // original, non-comparison mode: split the puzzle around the ???
      TextView mPuzzleStart = (TextView) findViewById(R.id.vPuzzleStart);
      TextView mPuzzleEnd = (TextView) findViewById(R.id.vPuzzleEnd);
      // The split is at the first "???" only: " 3 + ??? = 7" gives "3 +" and "= 7", and " 3 + 4 =
      // ???" gives "3 + 4 =" and "".
      String [] puzzleBits = puzzles[0].split("\\?\\?\\?", 2);
      mPuzzleStart.setText(puzzleBits[0].trim());
      try { // second half may be missing
        mPuzzleEnd.setText(puzzleBits[1].trim());
      } catch (Exception e) {
        mPuzzleEnd.setText("");
      }
    }
    solution_ = solution;
    
    // Make sure custom fonts are used in the dynamically changed LinearLayouts
    GeneralSupport.changeFonts(this, (ViewGroup) findViewById(R.id.vRoot));
  }

  public void padPress(String value)
  {
    // Presses are appended, so in comparison mode two presses such as "><" can never match a
    // one-symbol answer.
    current_ += value;
    TextView mSolution = (TextView) findViewById(R.id.vSolution);
    mSolution.setText(current_);
    // This clears the blank background that a wrong answer sets.
    mSolution.setBackgroundResource(0);
  }

  public void padSubmit()
  {
    // initial setup
    Chronometer mTime = (Chronometer) findViewById(R.id.vTime);
    TextView mScore = (TextView) findViewById(R.id.vScore);
    TextView mPuzzleStart = (TextView) findViewById(R.id.vPuzzleStart);
    TextView mPuzzleEnd = (TextView) findViewById(R.id.vPuzzleEnd);
    TextView mSolution = (TextView) findViewById(R.id.vSolution);
    // The comparison is exact text, so "07" does not match the answer "7".
    if (current_.equals(solution_))
    {
      // notify top layer that the timer can be stopped
      GeneralSupport.stopLiveScoreCounter = true;
      // use award points based on how fast you solved this
      int baseTime = 60000;
      int baseScore = 10000;
      int elapsedTime = (int) (SystemClock.uptimeMillis() - startTime_);
      // Points fall linearly over one minute: solving in 15000 ms gives (45000 / 60000) × 10000 =
      // 7500, and anything past 60 s gives 0 after the clamp.
      int score = (int) Math.round(((double) (baseTime - elapsedTime) / baseTime) * baseScore);
      score = Math.max(0, score);
      score_ += score;
      // bonus time in marathon modes
      if (activeLevel_ < 1)
      {
        int bonusTreshold = 9450;
        // A bonus needs more than 9450 plus the level number. At level 3 a score of 9800 leaves
        // 347, worth 347 / 10000 × 60000 ≈ 2082 ms of extra time.
        int bonusScore = score - (level_.getNumber() + bonusTreshold);
        if (bonusScore > 0)
        {
          long bonusTime = Math.round(((double) bonusScore / baseScore) * baseTime);
          endTime_ += bonusTime;
          // The countdown is restarted with the pushed-back deadline.
          GeneralSupport.countDown(mTime, endTime_, this);
        }
      }
      // stop timer
      mTime.stop();
      // it was correct, so show success and fetch next puzzle
      mScore.setText(GeneralSupport.scoreToTime(score_, counter_));
      mPuzzleStart.setTextColor(Color.GREEN);
      mPuzzleEnd.setTextColor(Color.GREEN);
      mSolution.setTextColor(Color.GREEN);
      // are they done solving?
      Intent happy;
      // counter_ is 1-based, so it equals the puzzle count once the last puzzle is solved;
      // marathons always go on to MatatronPrepare here.
      if (counter_ >= level_.getPuzzleCount() && activeLevel_ >= 1)
      {
        happy = new Intent(this, MatatronFinish.class);
      }
      else
      {
        happy = new Intent(this, MatatronPrepare.class);
      }
      // The increment comes after the next screen is chosen, so the next screen gets the number of
      // the next puzzle.
      counter_++;
      Bundle bundle = new Bundle();
      bundle.putInt("challengeId", challengeId_);
      bundle.putInt("activeLevel", activeLevel_);
      bundle.putInt("puzzleCounter", counter_);
      bundle.putInt("currentScore", score_);
      // Time left is passed, not the uptime deadline; it can be negative once the deadline has
      // passed.
      bundle.putLong("endTime", endTime_ - SystemClock.uptimeMillis());
      happy.putExtras(bundle);
      finish();
      startActivity(happy);
    }
    else
    {
      // penalty based on mistakes
      if (current_.equals(">") || current_.equals("<") || current_.equals("="))
      {
        // Only wrong comparison answers cost time. Moving startTime_ back 5000 ms lowers the
        // eventual speed score by about 833 points, and in challenges it also moves the hidden
        // chronometer's base.
        long penalty = 5000;
        startTime_ -= penalty;
        if (activeLevel_ > 0) {
          mTime.setBase(mTime.getBase() - penalty);
        }
      }
      // it was wrong, so show failure and wipe input
      mPuzzleStart.setTextColor(Color.RED);
      mPuzzleEnd.setTextColor(Color.RED);
      current_ = "";
      mSolution.setText(current_);
      mSolution.setBackgroundResource(R.drawable.play_blank);
    }
  }

  // private helper methods

  private void startTimer(long duration)
  {
    // This resets both marks to now, so anything the run had counted from onCreate is replaced.
    startTime_ = SystemClock.uptimeMillis();
    endTime_ = startTime_ + duration;
  }

  public void haltMarathon()
  {
    Intent end = new Intent(this, MatatronFinish.class);
    Bundle bundle = new Bundle();
    // The bundle uses the same keys as padSubmit, but counter_ is not incremented, so
    // MatatronFinish gets the number of the puzzle that was left unsolved.
    bundle.putInt("challengeId", challengeId_);
    bundle.putInt("activeLevel", activeLevel_);
    bundle.putInt("puzzleCounter", counter_);
    bundle.putInt("currentScore", score_);
    bundle.putLong("endTime", endTime_ - SystemClock.uptimeMillis());
    end.putExtras(bundle);
    finish();
    startActivity(end);
  }
}
