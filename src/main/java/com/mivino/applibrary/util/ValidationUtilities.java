package com.mivino.applibrary.util;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Utility class for performing common checks to arguments and getting simple
 * values related to objects.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ValidationUtilities {
    private static final String EMAIL_REGEX = "^[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\." +
            "[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*" +
            "[a-zA-Z0-9])?\\.)+[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?$";
    private static final String UTF_8_REGEX = "^[\\u0000-\\u007F]*$";
    private static final String ASCII_REGEX = "^[\\u0020-\\u007F]*$";
    private static final String ALPHA_NUMERIC_REGEX_CUSTOM = "^[a-zA-Z0-9]*$";
    private static final String ALPHA_NUMERIC_REGEX_CUSTOM_UTF = "^[a-zA-ZÀ-Ÿ]+[a-zA-ZÀ-Ÿ '-]*$";
    private static final String ALPHA_NUMERIC_LIMITED = "^[a-fA-F0-9]*$";
    private static final String ALPHA_NUMERIC_PLAIN_TEXT = "^[a-zA-Z\\sçÇöÖşŞı\u0130ğĞüÜ]+$";

    /**
     * Checks for special ACSII characters and returns true if there isn't any.
     *
     * @param string to check.
     * @return is only ASCII
     */
    public static boolean isSpecialAscii(@Nonnull String string) {
        Pattern pattern = Pattern.compile(ASCII_REGEX);
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

    /**
     * Checks that the string consists of ASCII characters only.
     *
     * @param string to check.
     * @return is only ASCII
     */
    public static boolean isAscii(@Nonnull String string) {
        Pattern pattern = Pattern.compile(UTF_8_REGEX);
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

    /**
     * Checks if text contains chars only a-z or A-Z or 0-9 else returns false.
     *
     * @param string to check.
     * @return is containing only a-z or A-Z or 0-9
     */
    public static boolean isAlphaNumeric(@Nonnull String string) {
        Pattern pattern = Pattern.compile(ALPHA_NUMERIC_REGEX_CUSTOM);
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

    /**
     * Checks if text starts with a letter (a-z, A-Z or À-Ÿ) and otherwise contains
     * only such letters, spaces, apostrophes or hyphens; returns false if not.
     *
     * @param string to check.
     * @return is matched to the letter pattern
     */
    public static boolean isValidForAdditionalLanguages(@Nonnull String string) {
        Pattern pattern = Pattern.compile(ALPHA_NUMERIC_REGEX_CUSTOM_UTF);
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

    /**
     * Checks if text check validation for accepted chars and returns false if not.
     *
     * @param string to check.
     * @return is matched to accepted regex
     */
    public static boolean isAcceptedRegex(@Nonnull String string) {
        Pattern pattern = Pattern.compile(ALPHA_NUMERIC_REGEX_CUSTOM_UTF);
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

    /**
     * Checks if text contains chars only a-f or A-F or 0-9 else returns false.
     *
     * @param string to check.
     * @return is containing only a-f or A-F or 0-9
     */
    public static boolean isAlphaNumericLimited(@Nonnull String string) {
        Pattern pattern = Pattern.compile(ALPHA_NUMERIC_LIMITED);
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

    /**
     * Checks if text consists only of Latin and Turkish letters and whitespace,
     * mainly for full name inputs.
     *
     * @param text to check.
     * @return is matching with regex
     */
    public static boolean isPlainText(@Nonnull String text) {
        Pattern pattern = Pattern.compile(ALPHA_NUMERIC_PLAIN_TEXT);
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    /**
     * Checks the string against an RFC 2822 style e-mail address pattern.
     *
     * @param string to check.
     * @return is a valid e-mail address
     */
    public static boolean isEmailValid(@Nonnull String string) {
        Pattern pattern = Pattern.compile(EMAIL_REGEX);
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }


    /**
     * The checked argument should not be null.
     *
     * @param argumentName Argument name which will be used in the exception
     *                     message.
     * @param argument     Argument to check against null.
     * @throws IllegalArgumentException throws if argument is null.
     */
    public static void checkArgumentNotNull(String argumentName, Object argument) {
        if (isNull(argument)) {
            throw new IllegalArgumentException("'" + argumentName + "' should not be null.");
        }
    }

    /**
     * The checked argument should not be null or empty.
     *
     * @param argumentName Argument name which will be used in the exception
     *                     message.
     * @param argument     Argument to check against null or empty.
     * @throws IllegalArgumentException throws if argument is null or empty.
     */
    public static void checkArgumentNotNullOrEmpty(String argumentName, Collection<?> argument) {
        if (isNullOrEmpty(argument)) {
            throw new IllegalArgumentException("'" + argumentName + "' should not be null or empty.");
        }
    }

    /**
     * The checked argument should not be null or empty.
     *
     * @param argumentName Argument name which will be used in the exception
     *                     message.
     * @param argument     Argument to check against null or empty.
     * @throws IllegalArgumentException throws if argument is null or empty.
     */
    public static void checkArgumentNotNullOrEmpty(String argumentName, Object[] argument) {
        if (isNullOrEmpty(argument)) {
            throw new IllegalArgumentException("'" + argumentName + "' should not be null or empty.");
        }
    }

    /**
     * The checked argument should not be null or empty.
     *
     * @param argumentName Argument name which will be used in the exception
     *                     message.
     * @param argument     Argument to check against null or empty.
     * @throws IllegalArgumentException throws if argument is null or empty.
     */
    public static void checkArgumentNotNullOrEmpty(String argumentName, String argument) {
        if (isNullOrEmpty(argument)) {
            throw new IllegalArgumentException("'" + argumentName + "' should not be null or empty.");
        }
    }

    /**
     * The checked argument should not contain a null element.
     *
     * @param argumentName Argument name which will be used in the exception
     *                     message.
     * @param argument     Argument to check whether it contains a null
     *                     element.
     * @throws IllegalArgumentException throws if argument contains a null
     *                                  element.
     */
    public static void checkArgumentDoesNotHaveNullElement(
            String argumentName,
            Object[] argument
    ) {
        if (hasNullElement(argument)) {
            throw new IllegalArgumentException(
                    "'"
                            + argumentName
                            + "' should have at least one non null element."
            );
        }
    }

    /**
     * State should have a given element at the end of execution of a procedure.
     *
     * @param array   Container array.
     * @param element Element to search the container.
     * @throws IllegalStateException throws if containers does not have
     *                               element and the script reached to the end of its flow.
     */
    public static void checkStateElementFound(boolean[] array, boolean element) {
        if (!isElementFound(array, element)) {
            throw new IllegalStateException("Element not found");
        }
    }

    /**
     * State should have a given element at the end of execution of a procedure.
     *
     * @param array   Container array.
     * @param element Element to search the container.
     * @throws IllegalStateException throws if containers does not have
     *                               element and the script reached to the end of its flow.
     */
    public static void checkStateElementFound(byte[] array, byte element) {
        if (!isElementFound(array, element)) {
            throw new IllegalStateException("Element not found");
        }
    }

    /**
     * State should have a given element at the end of execution of a procedure.
     *
     * @param collection Container collection.
     * @param element    Element to search the container.
     * @throws IllegalStateException throws if containers does not have
     *                               element and the script reached to the end of its flow.
     */
    public static void checkStateElementFound(Collection<?> collection, Object element) {
        if (!isElementFound(collection, element)) {
            throw new IllegalStateException("Element not found");
        }
    }

    /**
     * State should have a given element at the end of execution of a procedure.
     *
     * @param array   Container array.
     * @param element Element to search the container.
     * @throws IllegalStateException throws if containers does not have
     *                               element and the script reached to the end of its flow.
     */
    public static void checkStateElementFound(double[] array, double element) {
        if (!isElementFound(array, element)) {
            throw new IllegalStateException("Element not found");
        }
    }

    /**
     * State should have a given element at the end of execution of a procedure.
     *
     * @param array   Container array.
     * @param element Element to search the container.
     * @throws IllegalStateException throws if containers does not have
     *                               element and the script reached to the end of its flow.
     */
    public static void checkStateElementFound(float[] array, float element) {
        if (!isElementFound(array, element)) {
            throw new IllegalStateException("Element not found");
        }
    }

    /**
     * State should have a given element at the end of execution of a procedure.
     *
     * @param array   Container array.
     * @param element Element to search the container.
     * @throws IllegalStateException throws if containers does not have
     *                               element and the script reached to the end of its flow.
     */
    public static void checkStateElementFound(int[] array, int element) {
        if (!isElementFound(array, element)) {
            throw new IllegalStateException("Element not found");
        }
    }

    /**
     * State should have a given element at the end of execution of a procedure.
     *
     * @param array   Container array.
     * @param element Element to search the container.
     * @throws IllegalStateException throws if containers does not have
     *                               element and the script reached to the end of its flow.
     */
    public static void checkStateElementFound(long[] array, long element) {
        if (!isElementFound(array, element)) {
            throw new IllegalStateException("Element not found");
        }
    }

    /**
     * State should have a given element at the end of execution of a procedure.
     *
     * @param array   Container array.
     * @param element Element to search the container.
     * @throws IllegalStateException throws if containers does not have
     *                               element and the script reached to the end of its flow.
     */
    public static void checkStateElementFound(Object[] array, Object element) {
        if (!isElementFound(array, element)) {
            throw new IllegalStateException("Element not found");
        }
    }

    /**
     * State should have a given element at the end of execution of a procedure.
     *
     * @param array   Container array.
     * @param element Element to search the container.
     * @throws IllegalStateException throws if containers does not have
     *                               element and the script reached to the end of its flow.
     */
    public static void checkStateElementFound(short[] array, short element) {
        if (!isElementFound(array, element)) {
            throw new IllegalStateException("Element not found");
        }
    }

    /**
     * Identifies if collections are logically equal.
     *
     * @param collection1 Collection1 to check.
     * @param collection2 Collection2 to check.
     * @return returns true if collections are composed of the same elements.
     * Found order doesn't matter in the evaluation.
     */
    public static boolean equalsIgnoreOrder(
            @CheckForNull Collection<?> collection1,
            @CheckForNull Collection<?> collection2
    ) {
        boolean result = true;
        if (collection1 != collection2) {
            if (collection1 == null) {
                result = false;
            } else if (collection2 == null) {
                result = false;
            } else if (!collection1.containsAll(collection2)) {
                result = false;
            } else if (!collection2.containsAll(collection1)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Identifies if the array has a null element.
     *
     * @param array array to search against <code>null</code>.
     * @return true if <code>array</code> contains at least one <code>null
     * </code> element, false otherwise.
     */
    public static boolean hasNullElement(@Nullable Object[] array) {
        boolean result = false;
        if (!isNullOrEmpty(array)) {
            for (Object element : array) {
                if (element == null) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Identifies if array has the element.
     *
     * @param array   The array to be searched.
     * @param element Element that is searched on the array.
     * @return returns <code>true</code> if the element is in the array.
     */
    public static boolean isElementFound(
            @Nullable boolean[] array,
            boolean element
    ) {
        return ArrayUtilities.getIndexOfElement(array, element) > -1;
    }

    /**
     * Identifies if array has the element.
     *
     * @param array   The array to be searched.
     * @param element Element that is searched on the array.
     * @return returns <code>true</code> if the element is in the array.
     */
    public static boolean isElementFound(
            @Nullable byte[] array,
            byte element
    ) {
        return ArrayUtilities.getIndexOfElement(array, element) > -1;
    }

    /**
     * Identifies if collection has the element.
     *
     * @param collection container Collection.
     * @param element    Element that is searched on the collection.
     * @return returns <code>true</code> if the element is in the collection.
     */
    public static boolean isElementFound(
            @Nullable Collection<?> collection,
            Object element
    ) {
        return !isNull(collection) && collection.contains(element);
    }

    /**
     * Identifies if array has the element.
     *
     * @param array   The array to be searched.
     * @param element Element that is searched on the array.
     * @return returns <code>true</code> if the element is in the array.
     */
    public static boolean isElementFound(
            @Nullable double[] array,
            double element
    ) {
        return ArrayUtilities.getIndexOfElement(array, element) > -1;
    }

    /**
     * Identifies if array has the element.
     *
     * @param array   The array to be searched.
     * @param element Element that is searched on the array.
     * @return returns <code>true</code> if the element is in the array.
     */
    public static boolean isElementFound(
            @Nullable float[] array,
            float element
    ) {
        return ArrayUtilities.getIndexOfElement(array, element) > -1;
    }

    /**
     * Identifies if array has the element.
     *
     * @param array   The array to be searched.
     * @param element Element that is searched on the array.
     * @return returns <code>true</code> if the element is in the array.
     */
    public static boolean isElementFound(
            @Nullable int[] array,
            int element
    ) {
        return ArrayUtilities.getIndexOfElement(array, element) > -1;
    }

    /**
     * Identifies if array has the element.
     *
     * @param array   The array to be searched.
     * @param element Element that is searched on the array.
     * @return returns <code>true</code> if the element is in the array.
     */
    public static boolean isElementFound(
            @Nullable long[] array,
            long element
    ) {
        return ArrayUtilities.getIndexOfElement(array, element) > -1;
    }

    /**
     * Identifies if array has the element.
     *
     * @param array   The array to be searched.
     * @param element Element that is searched on the array.
     * @return returns <code>true</code> if the element is in the array.
     */
    public static boolean isElementFound(
            @Nullable Object[] array,
            Object element
    ) {
        return ArrayUtilities.getIndexOfElement(array, element) > -1;
    }

    /**
     * Identifies if array has the element.
     *
     * @param array   The array to be searched.
     * @param element Element that is searched on the array.
     * @return returns <code>true</code> if the element is in the array.
     */
    public static boolean isElementFound(
            @Nullable short[] array,
            short element
    ) {
        return ArrayUtilities.getIndexOfElement(array, element) > -1;
    }

    /**
     * Identifies if array is empty.
     *
     * @param array the array to be checked.
     * @return returns true if <code>array.length < 1</code>
     */
    public static boolean isEmpty(@Nullable byte[] array) {
        return !isNull(array) && array.length < 1;
    }

    /**
     * Identifies if collection is empty.
     *
     * @param collection the collection to be checked.
     * @return returns true if <code>collection.isEmpty()</code>
     */
    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return !isNull(collection) && collection.isEmpty();
    }

    /**
     * Identifies if the object is null.
     *
     * @param object Object to be checked against <code>null</code>.
     * @return <code>true</code> if <code>object</code> is null,
     * <code>false</code> otherwise.
     */
    public static boolean isNull(@Nullable Object object) {
        return object == null;
    }

    /**
     * Identifies if array is empty.
     *
     * @param array the array to be checked.
     * @return returns true if <code>array.length < 1</code>
     */
    public static boolean isEmpty(@Nullable double[] array) {
        return !isNull(array) && array.length < 1;
    }

    /**
     * Identifies if array is empty.
     *
     * @param array the array to be checked.
     * @return returns true if <code>array.length < 1</code>
     */
    public static boolean isEmpty(@Nullable float[] array) {
        return !isNull(array) && array.length < 1;
    }

    /**
     * Identifies if array is empty.
     *
     * @param array the array to be checked.
     * @return returns true if <code>array.length < 1</code>
     */
    public static boolean isEmpty(@Nullable int[] array) {
        return !isNull(array) && array.length < 1;
    }

    /**
     * Identifies if array is empty.
     *
     * @param array the array to be checked.
     * @return returns true if <code>array.length < 1</code>
     */
    public static boolean isEmpty(@Nullable long[] array) {
        return !isNull(array) && array.length < 1;
    }

    /**
     * Identifies if array is empty.
     *
     * @param array the array to be checked.
     * @return returns true if <code>array.length < 1</code>
     */
    public static boolean isEmpty(@Nullable Object[] array) {
        return !isNull(array) && array.length < 1;
    }

    /**
     * Identifies if array is empty.
     *
     * @param array the array to be checked.
     * @return returns true if <code>array.length < 1</code>
     */
    public static boolean isEmpty(@Nullable short[] array) {
        return !isNull(array) && array.length < 1;
    }

    /**
     * Identifies if the string is empty.
     *
     * @param string String to be checked against <b><code>""</code></b>.
     * @return <code>true</code> if <code>string</code> is not null and its
     * length is below 1, <code>false</code> otherwise.
     */
    public static boolean isEmpty(@Nullable String string) {
        return !isNull(string) && string.length() < 1;
    }

    /**
     * Identifies if array is null or empty.
     *
     * @param array the array to be checked.
     * @return returns true if <code>array == null || array.length < 1</code>
     */
    public static boolean isNullOrEmpty(@Nullable byte[] array) {
        return isNull(array) || array.length < 1;
    }

    /**
     * Identifies if collection is null or empty.
     *
     * @param collection the collection to be checked.
     * @return returns true if
     * <code>collection == null || collection.isEmpty()</code>
     */
    public static boolean isNullOrEmpty(@Nullable Collection<?> collection) {
        return isNull(collection) || collection.isEmpty();
    }

    /**
     * Identifies if array is null or empty.
     *
     * @param array The array to be checked.
     * @return returns true if <code>array == null || array.length < 1</code>
     */
    public static boolean isNullOrEmpty(@Nullable double[] array) {
        return isNull(array) || array.length < 1;
    }

    /**
     * Identifies if array is null or empty.
     *
     * @param array The array to be checked.
     * @return returns true if <code>array == null || array.length < 1</code>
     */
    public static boolean isNullOrEmpty(@Nullable float[] array) {
        return isNull(array) || array.length < 1;
    }

    /**
     * Identifies if array is null or empty.
     *
     * @param array The array to be checked.
     * @return returns true if <code>array == null || array.length < 1</code>
     */
    public static boolean isNullOrEmpty(@Nullable int[] array) {
        return isNull(array) || array.length < 1;
    }

    /**
     * Identifies if array is null or empty.
     *
     * @param array The array to be checked.
     * @return returns true if <code>array == null || array.length < 1</code>
     */
    public static boolean isNullOrEmpty(@Nullable long[] array) {
        return isNull(array) || array.length < 1;
    }

    /**
     * Identifies if array is null or empty.
     *
     * @param array The array to be checked.
     * @return returns true if <code>array == null || array.length < 1</code>
     */
    public static boolean isNullOrEmpty(@Nullable Object[] array) {
        return isNull(array) || array.length < 1;
    }

    /**
     * Identifies if array is null or empty.
     *
     * @param array The array to be checked.
     * @return returns true if <code>array == null || array.length < 1</code>
     */
    public static boolean isNullOrEmpty(@Nullable short[] array) {
        return isNull(array) || array.length < 1;
    }

    /**
     * Identifies if the string is null or empty.
     *
     * @param string String to be checked against <b><code>""</code></b>.
     * @return <code>true</code> if <code>string</code> null or
     * equals/length<1 to <b><code>""</code></b>, <code>false</code> otherwise.
     */
    public static boolean isNullOrEmpty(@Nullable String string) {
        return isNull(string) || string.length() < 1;
    }
}
