/*
 * Turns the first weekly plan of an energy-saving result into one shared time window plus an
 * on/off flag for each weekday. processPlan first reduces each day's list of windows to a single
 * window. A window ending at 00:00 is joined with the next day's window starting at 00:00, and
 * Sunday wraps round to Monday. isCompatible then checks that the active days agree on start and
 * end, enables those days and stores the window. If the days disagree, every day is disabled and
 * the window falls back to 00:00–06:00; before processPlan runs, the getters return the
 * constructor defaults.
 */
package com.mivino.applibrary.ui;

import com.mivino.applibrary.api.entities.EnergySavingResultPlan;
import com.mivino.applibrary.api.entities.EnergySavingResultPlanDay;
import com.mivino.applibrary.api.entities.GetEnergySavingResult;

import java.util.List;

public class EnergySaverHelper {

    /**
     * Source of the plan list; only its first entry is ever read.
     */
    private final GetEnergySavingResult getEnergySavingResult;
    private boolean monEnabled;
    private boolean tueEnabled;
    private boolean wedEnabled;
    private boolean thuEnabled;
    private boolean friEnabled;
    private boolean satEnabled;
    private boolean sunEnabled;
    /**
     * One reduced window per weekday, filled by processPlan and null until then; isCompatible and
     * isUnified dereference them, so they may only run after all seven are set.
     */
    private EnergySavingResultPlanDay monValue;
    private EnergySavingResultPlanDay tueValue;
    private EnergySavingResultPlanDay wedValue;
    private EnergySavingResultPlanDay thuValue;
    private EnergySavingResultPlanDay friValue;
    private EnergySavingResultPlanDay satValue;
    private EnergySavingResultPlanDay sunValue;
    /**
     * Window reported to callers: 00:00–00:00 until processPlan finds a usable window, the shared
     * window when the plan is compatible, or 00:00–06:00 when it is not.
     */
    private EnergySavingResultPlanDay timeValues;

    public EnergySaverHelper(GetEnergySavingResult getEnergySavingResult) {
        this.getEnergySavingResult = getEnergySavingResult;
        monEnabled = false;
        tueEnabled = false;
        wedEnabled = false;
        thuEnabled = false;
        friEnabled = false;
        satEnabled = false;
        sunEnabled = false;
        monValue = null;
        tueValue = null;
        wedValue = null;
        thuValue = null;
        friValue = null;
        satValue = null;
        sunValue = null;
        timeValues = new EnergySavingResultPlanDay("00:00", "00:00");
    }

    public void processPlan() {
        List<EnergySavingResultPlan> plan = getEnergySavingResult.getPlan();
        // A null or empty plan list changes nothing, leaving every flag false and the window at
        // 00:00–00:00.
        if (plan != null && plan.size() > 0) {
            EnergySavingResultPlan planToBeProcess = plan.get(0);
            // Each day is paired with the following day so an overnight window can be joined
            // across midnight; Sunday pairs with Monday to close the week.
            monValue = getUnifiedDayData(planToBeProcess.getMon(), planToBeProcess.getTue());
            tueValue = getUnifiedDayData(planToBeProcess.getTue(), planToBeProcess.getWed());
            wedValue = getUnifiedDayData(planToBeProcess.getWed(), planToBeProcess.getThu());
            thuValue = getUnifiedDayData(planToBeProcess.getThu(), planToBeProcess.getFri());
            friValue = getUnifiedDayData(planToBeProcess.getFri(), planToBeProcess.getSat());
            satValue = getUnifiedDayData(planToBeProcess.getSat(), planToBeProcess.getSun());
            sunValue = getUnifiedDayData(planToBeProcess.getSun(), planToBeProcess.getMon());
            // isCompatible has already set day flags and timeValues as side effects; on failure
            // both are overwritten here, so those partial values are never exposed.
            if(!isCompatible()){
                timeValues = new EnergySavingResultPlanDay("00:00","06:00");
                monEnabled = false;
                tueEnabled = false;
                wedEnabled = false;
                thuEnabled = false;
                friEnabled = false;
                satEnabled = false;
                sunEnabled = false;
            }
        }
    }


    /**
     * Overnight ("unified") days take priority. If at least one exists, only those days are
     * compared and enabled. The first one in Monday-to-Sunday order becomes both the reference and
     * the reported window. Only when none exist are the ordinary days, those whose start differs
     * from their end, compared instead. Example: Mon and Tue at 22:00–06:00 and Wed at
     * 22:00–05:00, all unified, sets isProblem, so the result is false.
     */
    private boolean isCompatible() {
        boolean compatible = true;
        int numberOfUnifiedDays = 0;
        boolean isUnifiedSet = false;
        EnergySavingResultPlanDay resultData = null;
        boolean isProblem = false;

        boolean isMonUnified = isUnified(monValue, tueValue);
        boolean isTueUnified = isUnified(tueValue, wedValue);
        boolean isWedUnified = isUnified(wedValue, thuValue);
        boolean isThuUnified = isUnified(thuValue, friValue);
        boolean isFriUnified = isUnified(friValue, satValue);
        boolean isSatUnified = isUnified(satValue, sunValue);
        boolean isSunUnified = isUnified(sunValue, monValue);

        if (isMonUnified) {
            numberOfUnifiedDays++;
            isUnifiedSet = true;
            resultData = monValue;
            monEnabled = true;
        }
        if (isTueUnified) {
            numberOfUnifiedDays++;
            if (isUnifiedSet) {
                // A unified day that differs from the reference still gets its flag set below; the
                // mismatch only shows through isProblem, which makes processPlan clear all flags.
                if (!resultData.getStart().equals(tueValue.getStart()) || !resultData.getEnd().equals(tueValue.getEnd())) {
                    isProblem = true;
                }
            } else {
                isUnifiedSet = true;
                resultData = tueValue;
            }
            tueEnabled = true;
        }
        if (isWedUnified) {
            numberOfUnifiedDays++;
            if (isUnifiedSet) {
                if (!resultData.getStart().equals(wedValue.getStart()) || !resultData.getEnd().equals(wedValue.getEnd())) {
                    isProblem = true;
                }
            } else {
                isUnifiedSet = true;
                resultData = wedValue;
            }
            wedEnabled = true;
        }
        if (isThuUnified) {
            numberOfUnifiedDays++;
            if (isUnifiedSet) {
                if (!resultData.getStart().equals(thuValue.getStart()) || !resultData.getEnd().equals(thuValue.getEnd())) {
                    isProblem = true;
                }
            } else {
                isUnifiedSet = true;
                resultData = thuValue;
            }
            thuEnabled = true;
        }
        if (isFriUnified) {
            numberOfUnifiedDays++;
            if (isUnifiedSet) {
                if (!resultData.getStart().equals(friValue.getStart()) || !resultData.getEnd().equals(friValue.getEnd())) {
                    isProblem = true;
                }
            } else {
                isUnifiedSet = true;
                resultData = friValue;
            }
            friEnabled = true;
        }
        if (isSatUnified) {
            numberOfUnifiedDays++;
            if (isUnifiedSet) {
                if (!resultData.getStart().equals(satValue.getStart()) || !resultData.getEnd().equals(satValue.getEnd())) {
                    isProblem = true;
                }
            } else {
                isUnifiedSet = true;
                resultData = satValue;
            }
            satEnabled = true;
        }
        if (isSunUnified) {
            numberOfUnifiedDays++;
            if (isUnifiedSet) {
                if (!resultData.getStart().equals(sunValue.getStart()) || !resultData.getEnd().equals(sunValue.getEnd())) {
                    isProblem = true;
                }
            } else {
                // Sunday is the last day checked, so isUnifiedSet needs no update here.
                resultData = sunValue;
            }
            sunEnabled = true;
        }
        boolean isNonUnifiedSet = false;
        // When no day crosses midnight, a day counts as active if its start is non-null and
        // differs from its end, so a 00:00–00:00 placeholder is skipped.
        if (numberOfUnifiedDays == 0)
        {
            if (monValue.getStart() != null && !monValue.getStart().equals(monValue.getEnd())) {
                // mon is non-unified
                isNonUnifiedSet = true;
                resultData = monValue;
                monEnabled = true;
            }
            if (tueValue.getStart() != null && !tueValue.getStart().equals(tueValue.getEnd())) {
                // tue is non-unified
                if (isNonUnifiedSet) {
                    // Unlike the unified branch, a day that does not match the reference is left
                    // disabled here.
                    if (tueValue.getStart().equals(resultData.getStart()) && tueValue.getEnd().equals(resultData.getEnd())) {
                        // compatible
                        tueEnabled = true;
                    } else {
                        isProblem = true;
                    }
                } else {
                    isNonUnifiedSet = true;
                    resultData = tueValue;
                    tueEnabled = true;
                }
            }
            if (wedValue.getStart() != null && !wedValue.getStart().equals(wedValue.getEnd())) {
                // wed is non-unified
                if (isNonUnifiedSet) {
                    if (wedValue.getStart().equals(resultData.getStart()) && wedValue.getEnd().equals(resultData.getEnd())) {
                        // compatible
                        wedEnabled = true;
                    } else {
                        isProblem = true;
                    }
                } else {
                    isNonUnifiedSet = true;
                    resultData = wedValue;
                    wedEnabled = true;
                }
            }
            if (thuValue.getStart() != null && !thuValue.getStart().equals(thuValue.getEnd())) {
                // thu is non-unified
                if (isNonUnifiedSet) {
                    if (thuValue.getStart().equals(resultData.getStart()) && thuValue.getEnd().equals(resultData.getEnd())) {
                        // compatible
                        thuEnabled = true;
                    } else {
                        isProblem = true;
                    }
                } else {
                    isNonUnifiedSet = true;
                    resultData = thuValue;
                    thuEnabled = true;
                }
            }
            if (friValue.getStart() != null && !friValue.getStart().equals(friValue.getEnd())) {
                // fri is non-unified
                if (isNonUnifiedSet) {
                    if (friValue.getStart().equals(resultData.getStart()) && friValue.getEnd().equals(resultData.getEnd())) {
                        // compatible
                        friEnabled = true;
                    } else {
                        isProblem = true;
                    }
                } else {
                    isNonUnifiedSet = true;
                    resultData = friValue;
                    friEnabled = true;
                }
            }
            if (satValue.getStart() != null && !satValue.getStart().equals(satValue.getEnd())) {
                // sat is non-unified
                if (isNonUnifiedSet) {
                    if (satValue.getStart().equals(resultData.getStart()) && satValue.getEnd().equals(resultData.getEnd())) {
                        // compatible
                        satEnabled = true;
                    } else {
                        isProblem = true;
                    }
                } else {
                    isNonUnifiedSet = true;
                    resultData = satValue;
                    satEnabled = true;
                }
            }
            if (sunValue.getStart() != null && !sunValue.getStart().equals(sunValue.getEnd())) {
                // sun is non-unified
                if (isNonUnifiedSet) {
                    if (sunValue.getStart().equals(resultData.getStart()) && sunValue.getEnd().equals(resultData.getEnd())) {
                        // compatible
                        sunEnabled = true;
                    } else {
                        isProblem = true;
                    }
                } else {
                    isNonUnifiedSet = true;
                    resultData = sunValue;
                    sunEnabled = true;
                }
            }

            // If no day has any window, timeValues keeps its previous value.
            if (isNonUnifiedSet) {
                timeValues = resultData;
            }

        } else {
            // unified available
            timeValues = resultData;
        }

        // compatible is never changed, so this returns the negation of isProblem.
        return !isProblem ? compatible : false;

    }

    /**
     * True when day1's window wraps past midnight into a day that has a non-empty window of its
     * own. Only the hour parts are compared. 22:00–06:00 gives 6 < 22, so it counts as unified
     * when day2's start and end differ. 22:00–00:00 is excluded because it ends exactly at 00:00.
     * 08:00–17:00 fails because 17 is not below 8.
     */
    private boolean isUnified(EnergySavingResultPlanDay day1, EnergySavingResultPlanDay day2) {
        if (getIntegerValueOfString(day1.getEnd()) < getIntegerValueOfString(day1.getStart())) {
            if (!day1.getEnd().equals("00:00") && !day2.getStart().equals(day2.getEnd())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Parses only the first two characters, so values must be zero-padded "HH:mm"; "07:30" gives
     * 7, minutes are ignored, and a shorter or non-numeric string throws.
     */
    private int getIntegerValueOfString(String val) {
        String time = val.substring(0, 2);
        return Integer.parseInt(time);
    }


    /**
     * Reduces one day's windows to a single new object. If the day has a window ending at 00:00
     * and the next day has one starting at 00:00, the two are joined: 22:00–00:00 followed by
     * 00:00–06:00 returns 22:00–06:00. Otherwise the entry with the largest hour difference is
     * returned.
     */
    private EnergySavingResultPlanDay getUnifiedDayData(List<EnergySavingResultPlanDay> currentDayList, List<EnergySavingResultPlanDay> nextDayList) {
        int i;
        int period;
        boolean isStartMidnight = false;
        boolean isEndMidnight = false;
        boolean isOwnStartMidnight = false;

        int longestPeriod = 0;
        EnergySavingResultPlanDay longestPeriodData = new EnergySavingResultPlanDay("00:00", "00:00");
        EnergySavingResultPlanDay startMidnightVal = new EnergySavingResultPlanDay("00:00", "00:00");
        EnergySavingResultPlanDay endMidnightVal = new EnergySavingResultPlanDay("00:00", "00:00");

        // An empty list gets a 00:00–00:00 placeholder added to the list passed in, so the loops
        // below always have an entry; the neighbouring day's call sees the same list.
        if (currentDayList.size() == 0) {
            currentDayList.add(new EnergySavingResultPlanDay("00:00", "00:00"));
        }
        if (nextDayList.size() == 0) {
            nextDayList.add(new EnergySavingResultPlanDay("00:00", "00:00"));
        }

        for (i = 0; i < currentDayList.size(); i++) {
            // The absolute hour difference is used, so 22:00–06:00 counts as 16; ties keep the
            // earliest entry because the test is strictly greater, and if every period is zero the
            // 00:00–00:00 default is returned.
            period = getIntegerValueOfString(currentDayList.get(i).getEnd()) - getIntegerValueOfString(currentDayList.get(i).getStart());
            period = Math.abs(period);
            if (period > longestPeriod) {
                longestPeriod = period;
                longestPeriodData = currentDayList.get(i);
            }
            // When several entries end at midnight, the last one in the list wins; the same holds
            // for the next day's start-at-midnight entry found below.
            if (currentDayList.get(i).getEnd().equals("00:00") && !currentDayList.get(i).getStart().equals("00:00")) {
                isEndMidnight = true;
                endMidnightVal = currentDayList.get(i);
            }
            if (currentDayList.get(i).getStart().equals("00:00")) {
                isOwnStartMidnight = true;
            }
        }

        for (i = 0; i < nextDayList.size(); i++) {
            if (nextDayList.get(i).getStart().equals("00:00") && !nextDayList.get(i).getEnd().equals("00:00")) {
                isStartMidnight = true;
                startMidnightVal = nextDayList.get(i);
            }
        }

        // A window starting at 00:00 is the tail of the previous night, so when the day has other
        // entries the longest of those replaces it; if all of them have zero length the earlier
        // choice stands.
        if (isOwnStartMidnight && currentDayList.size() > 1) {
            int secondLongestPeriod = 0;
            EnergySavingResultPlanDay secondLongestPeriodData = null;
            for (i = 0; i < currentDayList.size(); i++) {
                if (!currentDayList.get(i).getStart().equals("00:00")) {
                    period = getIntegerValueOfString(currentDayList.get(i).getEnd()) - getIntegerValueOfString(currentDayList.get(i).getStart());
                    period = Math.abs(period);
                    if (period > secondLongestPeriod) {
                        secondLongestPeriod = period;
                        secondLongestPeriodData = currentDayList.get(i);
                    }
                }
            }
            if (secondLongestPeriod > 0) {
                longestPeriodData = secondLongestPeriodData;
            }
        }

        if (isEndMidnight && isStartMidnight) {
            return new EnergySavingResultPlanDay(endMidnightVal.getStart(), startMidnightVal.getEnd());
        } else {
            return new EnergySavingResultPlanDay(longestPeriodData.getStart(), longestPeriodData.getEnd());
        }
    }

    /**
     * Returns the object held internally, not a copy.
     */
    public EnergySavingResultPlanDay getTimeValues() {
        return timeValues;
    }

    public boolean isMonEnabled() {
        return monEnabled;
    }

    public boolean isTueEnabled() {
        return tueEnabled;
    }

    public boolean isWedEnabled() {
        return wedEnabled;
    }

    public boolean isThuEnabled() {
        return thuEnabled;
    }

    public boolean isSatEnabled() {
        return satEnabled;
    }

    public boolean isFriEnabled() {
        return friEnabled;
    }

    public boolean isSunEnabled() {
        return sunEnabled;
    }
}
