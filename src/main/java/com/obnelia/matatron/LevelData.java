/*
 * Builds a fixed table of 23 arithmetic levels and hands one out by level number, by difficulty,
 * or at random. compile rebuilds the whole list on every call through the private make factory,
 * and both fetch and fetchByDifficulty call compile afresh, so each call returns a newly built
 * object. Levels are numbered from 1 in list order, so level n sits at index n-1. The difficulty
 * constants are negative so that a negative argument to fetch can be read as a difficulty instead
 * of a level number.
 */
package com.obnelia.matatron;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LevelData {
	// Constants
	public final static int DIFFICULTY_EASY = -1;
	public final static int DIFFICULTY_MEDIUM = -2;
	public final static int DIFFICULTY_HARD = -3;
	public final static int DIFFICULTY_INSANE = -4;
	public final static int TYPE_ANSWER = 1;
	public final static int TYPE_FILL = 2;
	public final static int TYPE_COMPARE = 3;

	// Fields
	private int number_;
	private String uniqueKey_;

	private int difficulty_;
	private int type_;
	private String actions_;
	/**
	 * Set to 5 for every level in the table.
	 */
	private int puzzleCount_;
	private int puzzleMinimum_;
	private int puzzleMaximum_;
	/**
	 * Set to 2 for every level except the three insane ones, which use 3.
	 */
	private int elementCount_;
	private int elementMinimum_;
	private int elementMaximum_;

	/**
	 * Each number is levels.size()+1, read before the add, so the first row gets 1 and the last
	 * gets 23; inserting or moving a row renumbers every row after it. A new list is built each
	 * time, so callers may reorder it without touching anyone else's copy.
	 */
	public static List<LevelData> compile() {
		List<LevelData> levels = new ArrayList<LevelData>();

		levels.add(make(levels.size()+1, "originalLevel01", DIFFICULTY_EASY, TYPE_ANSWER, "+", 5, 2, 10, 2, 2, 10));
		levels.add(make(levels.size()+1, "originalLevel02", DIFFICULTY_EASY, TYPE_ANSWER, "-", 5, 2, 10, 2, 2, 10));
		levels.add(make(levels.size()+1, "originalLevel03", DIFFICULTY_EASY, TYPE_ANSWER, "+-", 5, 2, 20, 2, 2, 20));
		levels.add(make(levels.size()+1, "originalLevel04", DIFFICULTY_EASY, TYPE_ANSWER, "+-", 5, 2, 50, 2, 2, 50));
		levels.add(make(levels.size()+1, "originalLevel05", DIFFICULTY_EASY, TYPE_ANSWER, "+-", 5, 2, 100, 2, 2, 100));
		levels.add(make(levels.size()+1, "originalLevel06", DIFFICULTY_EASY, TYPE_COMPARE, "+-", 5, 2, 100, 2, 2, 100));
		levels.add(make(levels.size()+1, "originalLevel07", DIFFICULTY_EASY, TYPE_FILL, "+-", 5, 2, 100, 2, 2, 100));
		levels.add(make(levels.size()+1, "originalLevel08", DIFFICULTY_MEDIUM, TYPE_ANSWER, "+-", 5, 2, 1000, 2, 2, 1000));
		levels.add(make(levels.size()+1, "originalLevel09", DIFFICULTY_MEDIUM, TYPE_COMPARE, "+-", 5, 2, 1000, 2, 2, 1000));
		levels.add(make(levels.size()+1, "originalLevel10", DIFFICULTY_MEDIUM, TYPE_ANSWER, "+-", 5, 2, 1000, 2, 2, 1000));
		levels.add(make(levels.size()+1, "originalLevel11", DIFFICULTY_MEDIUM, TYPE_ANSWER, "*", 5, 2, 100, 2, 2, 10));
		levels.add(make(levels.size()+1, "originalLevel12", DIFFICULTY_MEDIUM, TYPE_ANSWER, "/", 5, 2, 100, 2, 2, 10));
		levels.add(make(levels.size()+1, "originalLevel13", DIFFICULTY_MEDIUM, TYPE_COMPARE, "*/", 5, 2, 100, 2, 2, 10));
		levels.add(make(levels.size()+1, "originalLevel14", DIFFICULTY_MEDIUM, TYPE_FILL, "*/", 5, 2, 100, 2, 2, 10));
		levels.add(make(levels.size()+1, "originalLevel15", DIFFICULTY_HARD, TYPE_ANSWER, "+-", 5, 2, 2000, 2, 100, 999));
		levels.add(make(levels.size()+1, "originalLevel16", DIFFICULTY_HARD, TYPE_COMPARE, "+-", 5, 2, 2000, 2, 100, 999));
		levels.add(make(levels.size()+1, "originalLevel17", DIFFICULTY_HARD, TYPE_FILL, "+-", 5, 2, 2000, 2, 100, 999));
		levels.add(make(levels.size()+1, "originalLevel18", DIFFICULTY_HARD, TYPE_ANSWER, "*/", 5, 100, 10000, 2, 10, 99));
		levels.add(make(levels.size()+1, "originalLevel19", DIFFICULTY_HARD, TYPE_COMPARE, "*/", 5, 100, 10000, 2, 10, 99));
		levels.add(make(levels.size()+1, "originalLevel20", DIFFICULTY_HARD, TYPE_FILL, "*/", 5, 100, 10000, 2, 10, 99));
		levels.add(make(levels.size()+1, "originalLevel21", DIFFICULTY_INSANE, TYPE_ANSWER, "+-", 5, 2, 1000, 3, 2, 1000));
		levels.add(make(levels.size()+1, "originalLevel22", DIFFICULTY_INSANE, TYPE_COMPARE, "+-", 5, 2, 1000, 3, 2, 1000));
		levels.add(make(levels.size()+1, "originalLevel23", DIFFICULTY_INSANE, TYPE_FILL, "+-", 5, 2, 1000, 3, 2, 1000));

		return levels;
	}

	/**
	 * All the numeric parameters are ints in a fixed order, so swapping two arguments in a compile
	 * row still compiles but fills the wrong fields.
	 */
	private static LevelData make(int number, String uniqueKey, int difficulty, int type, String actions, int puzzleCount, int puzzleMinimum, int puzzleMaximum, int elementCount, int elementMinimum, int elementMaximum) {
		LevelData level = new LevelData();

		level.number_ = number;
		level.uniqueKey_ = uniqueKey;
		level.difficulty_ = difficulty;
		level.type_ = type;
		level.actions_ = actions;
		level.puzzleCount_ = puzzleCount;
		level.puzzleMinimum_ = puzzleMinimum;
		level.puzzleMaximum_ = puzzleMaximum;
		level.elementCount_ = elementCount;
		level.elementMinimum_ = elementMinimum;
		level.elementMaximum_ = elementMaximum;

		return level;
	}


	/**
	 * Fetch a LevelData by its level number. Negative numbers map to the static difficulties.
	 * @param levelNumber levelNumber, if positive get that level number (capped at the last level), if negative map to static DIFFICULTY_XXX, if zero pick a random level
	 * @return the level, or null if none was found
	 */
	public static LevelData fetch(int levelNumber) {
		// Return the correct level
		LevelData data = null;
		List<LevelData> levels = compile();

		if (levels.size() > 0) {
			// Clamps numbers past the end to the last level: fetch(50) gives level 23.
			if (levels.size() < levelNumber) {
				levelNumber = levels.size();
			}

			// Converts the 1-based number to a list index: fetch(3) reads index 2,
			// originalLevel03.
			if (levelNumber > 0) {
				data = levels.get(levelNumber - 1);
			} else if (levelNumber < 0) {
				// A negative number is passed through as a difficulty: fetch(-2) returns one of
				// levels 8 to 14.
				data = fetchByDifficulty(levelNumber);
			} else {
				// Zero picks an index from 0 to size-1 with equal odds.
				Random rand = new Random();
				data = levels.get(rand.nextInt(levels.size()));
			}
		}

		return data;
	}

	private static LevelData fetchByDifficulty(int difficulty) {
		LevelData data = null;
		List<LevelData> levels = compile();
		Random rand = new Random();

		// Looks through the levels in a random order, so each level of the difficulty is as likely.
		// Values below -4 match no level, so they always give null.
		Collections.shuffle(levels, rand);
		for (int i = 0; i < levels.size(); i++) {
			// Returns the first level of the wanted difficulty in shuffled order; if the loop
			// finds none, the method ends with null.
			data = levels.get(i);
			if (data.getDifficulty() == difficulty) {
				return data;
			}
		}

		return null;
	}

	/**
	 * Each getter returns a field written once in make; nothing in the class changes a level after
	 * it is built.
	 */
	public int getNumber() {
		return number_;
	}

	public String getUniqueKey() {
		return uniqueKey_;
	}

	public int getDifficulty() {
		return difficulty_;
	}

	public int getType() {
		return type_;
	}

	public String getActions() {
		return actions_;
	}

	public int getPuzzleCount() {
		return puzzleCount_;
	}

	public int getPuzzleMinimum() {
		return puzzleMinimum_;
	}

	public int getPuzzleMaximum() {
		return puzzleMaximum_;
	}

	public int getElementCount() {
		return elementCount_;
	}

	public int getElementMinimum() {
		return elementMinimum_;
	}

	public int getElementMaximum() {
		return elementMaximum_;
	}
}
