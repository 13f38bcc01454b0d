/*
 * Converts a time-period label such as "5 Mins" into milliseconds. It returns -1 for the caller's
 * "all data" label and 0 for Disabled/Off, and throws on any label it does not recognise.
 */
package main.gui.Common;

public class TimeLabelParser {

    public static long determineTimePeriodMsec(String str, String delimiter, String allDataLabel, int numberIndex, int labelIndex) throws Exception {
        long scale = 0, milliseconds = 0, multiplier = 0;

        if (str.equalsIgnoreCase(allDataLabel)) {
            return -1;
        }

        if (str.equalsIgnoreCase("Disabled") || str.equalsIgnoreCase("Off")) {
            return 0;
        }

        // split treats delimiter as a regular expression; a missing index throws
        // ArrayIndexOutOfBoundsException, and a non-numeric count makes Long.valueOf throw
        // NumberFormatException.
        String[] time = str.split(delimiter);
        multiplier = (Long.valueOf(time[numberIndex])).longValue();

        if (time[labelIndex].equalsIgnoreCase("Min")) {
            milliseconds = 60000;
        } else if (time[labelIndex].equalsIgnoreCase("Mins")) {
            milliseconds = 60000;
        } else if (time[labelIndex].equalsIgnoreCase("Minute")) {
            milliseconds = 60000;
        } else if (time[labelIndex].equalsIgnoreCase("Minutes")) {
            milliseconds = 60000;

        } else if (time[labelIndex].equalsIgnoreCase("Hour")) {
            milliseconds = 3600000;
        } else if (time[labelIndex].equalsIgnoreCase("Hours")) {
            milliseconds = 3600000;
        } else if (time[labelIndex].equalsIgnoreCase("Hr")) {
            milliseconds = 3600000;
        } else if (time[labelIndex].equalsIgnoreCase("Hrs")) {
            milliseconds = 3600000;
        } else if (time[labelIndex].equalsIgnoreCase("Hour")) {
            milliseconds = 3600000;
        } else if (time[labelIndex].equalsIgnoreCase("Hours")) {
            milliseconds = 3600000;

        } else if (time[labelIndex].equalsIgnoreCase("Day")) {
            milliseconds = 86400000;
        } else if (time[labelIndex].equalsIgnoreCase("Days")) {
            milliseconds = 86400000;

        } else if (time[labelIndex].equalsIgnoreCase("Week")) {
            milliseconds = 604800000;
        } else if (time[labelIndex].equalsIgnoreCase("Wk")) {
            milliseconds = 604800000;

        } else {
            throw (new Exception("Unknown value"));
        }

        // Example: "2 Hrs" with delimiter " ", numberIndex 0 and labelIndex 1 gives 2 × 3600000 =
        // 7200000.
        scale = multiplier * milliseconds;

        return scale;
    }
}
