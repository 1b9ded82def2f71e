package io.realm.internal.android;

import io.realm.exceptions.RealmException;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): reads a JSON date given as
 * milliseconds, as "/Date(milliseconds)/" or as an ISO 8601 timestamp.
 */
public class JsonUtils {
    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)(?:[+-]\\d{4})?\\)/");

    public static Date stringToDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        Matcher matcher = JSON_DATE.matcher(date);
        if (matcher.matches()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }
        if (date.matches("-?\\d+")) {
            // A number too big for a long throws NumberFormatException here; Realm wraps it in
            // RealmException.
            return new Date(Long.parseLong(date));
        }
        try {
            return new Date(OffsetDateTime.parse(date).toInstant().toEpochMilli());
        } catch (DateTimeParseException e) {
            throw new RealmException("Problem parsing date", e);
        }
    }
}
