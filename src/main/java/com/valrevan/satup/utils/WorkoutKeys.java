package com.valrevan.satup.utils;

/**
 * Intent extras of a workout quest, and the quest and workout types the server sends.
 */
public class WorkoutKeys {
    public static final String workoutIdKey = "WorkoutId";
    public static final String workoutTypeKey = "WorkoutType";
    public static final String questIdKey = "QuestId";
    public static final String questIndexKey = "QuestIndex";
    public static final String totalQuestNumberKey = "TotalQuestNumber";

    public static final String testType = "test";
    public static final String vocabGameType = "vocab_game";
    public static final String diagnosticType = "diagnostic";
    public static final String assignmentType = "assignment";
}
