/*
 * Shared static values: a base media URL, a picture count, and survey-type keys grouped in a
 * nested class.
 */
package com.mimevel.utils;

public class Constants {

    public static String DUMMY_URL = "http://media.example/sharepath/z/";
    public final static int totalPics = 69;

    /**
     * Its constants are compile-time strings, so callers read them as Constants.SurveyType.X.
     */
    public class SurveyType {

        public static final String GRIEVANCE_SURVEY_NOT_COMPLETED = "GrievanceSurveyNotCompleted";
        public static final String RESOLUTION_SURVEY_NOT_COMPLETED = "ResolutionSurveyNotCompleted";

    }

}
