/*
 * Builds a one-plan GetEnergySavingResult from seven weekday lists, runs processPlan, and reads
 * the single start-end window and the enabled days the helper settles on. The cases are a night
 * split at midnight over two days, one window shared by several days, and two days whose windows
 * differ, where the helper falls back to 00:00 to 06:00 with no day enabled. These run as plain
 * JUnit, with no Android runtime.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivino.applibrary.api.entities.EnergySavingResultPlan;
import com.mivino.applibrary.api.entities.EnergySavingResultPlanDay;
import com.mivino.applibrary.api.entities.GetEnergySavingResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The rules that fold the device's weekly energy-saving plan into the screen's one window and days. */
public class EnergySaverHelperTest {

    @Test
    public void joinsAWindowThatTheDeviceSplitAtMidnight() {
        // Monday 22:00 to Tuesday 06:00, stored as two slots.
        EnergySaverHelper helper = helper(days(window("22:00", "00:00")), days(window("00:00", "06:00")),
                days(), days(), days(), days(), days());
        assertEquals("22:00", helper.getTimeValues().getStart());
        assertEquals("06:00", helper.getTimeValues().getEnd());
        assertTrue(helper.isMonEnabled());
        assertFalse("Tuesday's slot is Monday's night", helper.isTueEnabled());
    }

    @Test
    public void showsTheWindowSharedByTheChosenDays() {
        // Monday, Wednesday and Sunday share 01:00 to 05:00 and the other days are empty, so only
        // those three are enabled.
        EnergySaverHelper helper = helper(days(window("01:00", "05:00")), days(), days(window("01:00", "05:00")),
                days(), days(), days(), days(window("01:00", "05:00")));
        assertEquals("01:00", helper.getTimeValues().getStart());
        assertEquals("05:00", helper.getTimeValues().getEnd());
        assertTrue(helper.isMonEnabled() && helper.isWedEnabled() && helper.isSunEnabled());
        assertFalse(helper.isTueEnabled() || helper.isThuEnabled() || helper.isFriEnabled() || helper.isSatEnabled());
    }

    @Test
    public void fallsBackToTheDefaultWhenTheDaysDisagree() {
        // Monday starts at 01:00 and Tuesday at 02:00, so there is no shared window.
        EnergySaverHelper helper = helper(days(window("01:00", "05:00")), days(window("02:00", "05:00")),
                days(), days(), days(), days(), days());
        assertEquals("00:00", helper.getTimeValues().getStart());
        assertEquals("06:00", helper.getTimeValues().getEnd());
        assertFalse(helper.isMonEnabled() || helper.isTueEnabled());
    }

    private static EnergySaverHelper helper(List<EnergySavingResultPlanDay> mon, List<EnergySavingResultPlanDay> tue,
                                            List<EnergySavingResultPlanDay> wed, List<EnergySavingResultPlanDay> thu,
                                            List<EnergySavingResultPlanDay> fri, List<EnergySavingResultPlanDay> sat,
                                            List<EnergySavingResultPlanDay> sun) {
        // The plan is enabled, with repeat none and an empty daily list, so the weekday lists are
        // the only windows given.
        EnergySavingResultPlan plan = new EnergySavingResultPlan(true, "none", days(), mon, tue, wed, thu, fri, sat, sun);
        EnergySaverHelper helper = new EnergySaverHelper(new GetEnergySavingResult(true, Collections.singletonList(plan)));
        // Run before returning, so every test reads the values that processPlan computed.
        helper.processPlan();
        return helper;
    }

    private static EnergySavingResultPlanDay window(String start, String end) {
        return new EnergySavingResultPlanDay(start, end);
    }

    /**
     * No arguments give an empty list, which stands for a day with no slot.
     */
    private static List<EnergySavingResultPlanDay> days(EnergySavingResultPlanDay... windows) {
        List<EnergySavingResultPlanDay> list = new ArrayList<>();
        Collections.addAll(list, windows);
        return list;
    }
}
