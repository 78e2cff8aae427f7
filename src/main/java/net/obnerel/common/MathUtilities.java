package net.obnerel.common;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.obnerel.util.StringUtil;

/**
 * MathUtilities is a utility class that provides frequently-used methods for
 * integers, floating-point numbers, numeric comparison, access to the whole and
 * decimal parts of numbers, data type conversions, and so on.
 */
public final class MathUtilities implements Constants {
    static Class stringClass;

    /**
     * Returns 0, -1 or 1. Null is smaller than non-null and null is equal to
     * null.
     */
    public static int compare(Number value1, Number value2) {
        final int EQUAL = 0;
        final int LESS_THAN = -1;
        final int GREATER_THAN = 1;

        int returnValue;

        if (value1 == null || value2 == null) {
            // Null orders before any non-null value, and two nulls compare as EQUAL.
            if (value1 == value2) {
                returnValue = EQUAL;
            } else if (value1 == null && value2 != null) {
                returnValue = LESS_THAN;
            } else {
                returnValue = GREATER_THAN;
            }
        } else {
            // Two numbers compare by value, whatever their types.
            BigDecimal decimal1 = getBigDecimal(value1);
            BigDecimal decimal2 = getBigDecimal(value2);

            // NaN and infinite values have no BigDecimal form, so they compare as doubles.
            if (decimal1 == null || decimal2 == null) {
                returnValue = Double.compare(value1.doubleValue(), value2.doubleValue());
            } else {
                returnValue = decimal1.compareTo(decimal2);
            }
        }

        return returnValue;
    }

    public static BigDecimal getBigDecimal(Number value) {
        BigDecimal returnValue;
        String valueString;

        returnValue = null;

        if (value != null) {
            valueString = value.toString();

            // Only Byte, Integer, Long and BigInteger get the ".0" suffix. This gives them scale
            // 1, so their text matches a Float or Double such as "2.0". BigDecimal.equals compares
            // scale as well as value, so Integer 2 becomes 2.0 and equals Double 2.0. A Short 2
            // keeps its text "2" and stays at scale 0.
            if (isNumberNonDecimal(value)) {
                valueString += ".0";
            }

            returnValue = getBigDecimal(valueString);
        }

        return returnValue;
    }

    public static BigDecimal getBigDecimal(String aString) {
        BigDecimal value = null;

        if (!StringUtil.isNullOrBlank(aString)) {
            // Surrounding whitespace is removed before parsing. Text that BigDecimal rejects, such
            // as "1,000", gives null instead of an exception.
            aString = aString.trim();

            try {
                value = new BigDecimal(aString);
            } catch (Exception e) {
                // do-nothing
            }
        }

        return value;
    }

    /**
     * Creates a big integer.
     */
    public static BigInteger getBigInteger(Number value) {
        BigInteger returnValue;
        String valueString;

        returnValue = null;

        if (value != null) {
            // Double and Float text keeps its ".0", which the whole-number check accepts, so
            // Double 3.0 gives 3 and Double 3.5 gives null. Exponent text such as "1.0E10" has
            // non-zero characters after the point and also gives null.
            valueString = value.toString();
            returnValue = getBigInteger(valueString);
        }

        return returnValue;
    }

    /**
     * Creates a BigInteger object. If the specified string is not for an
     * integer, null is returned.
     */
    public static BigInteger getBigInteger(String aString) {
        BigInteger value = null;

        if (!StringUtil.isNullOrBlank(aString)) {
            // The text is first reduced to its whole-number digits, so "12.00" parses as 12 and
            // "12.5" gives null. A null from that step makes the constructor throw, and the
            // exception is caught and turned into a null result.
            aString = getNumberNonDecimalString(aString);

            try {
                value = new BigInteger(aString);
            } catch (Exception e) {
                // do-nothing
            }
        }

        return value;
    }

    /**
     * If the specified integer value can be safely placed into a byte, this method
     * returns a Byte object for the integer. Otherwise, null is returned.
     */
    public static Byte getByte(int value) {
        Byte returnValue;
        byte valueByte;

        returnValue = null;

        try {
            // The cast keeps only the low 8 bits, and comparing it back detects any loss. Values
            // from -128 to 127 pass; 200 casts to -56 and gives null.
            valueByte = (byte) value;
            if (valueByte == value) {
                returnValue = new Byte(valueByte);
            }
        } catch (Exception e) {
            // do-nothing
        }

        return returnValue;
    }

    /**
     * Creates a Byte object. If the specified string is not for a
     * byte, null is returned.
     */
    public static Byte getByte(String aString) {
        Byte value = null;

        if (!StringUtil.isNullOrBlank(aString)) {
            aString = getNumberNonDecimalString(aString);

            try {
                value = new Byte(aString);
            } catch (Exception e) {
                // do-nothing
            }
        }

        return value;
    }

    /**
     * Creates a Double object. If the specified string is not for a
     * double, null is returned.
     */
    public static Double getDouble(String aString) {
        Double value = null;

        if (!StringUtil.isNullOrBlank(aString)) {
            aString = aString.trim();

            try {
                // Double's parser accepts forms such as "1e3" and "NaN", which getInteger and
                // getLong reject.
                value = new Double(aString);
            } catch (Exception e) {
                // do-nothing
            }
        }

        return value;
    }

    /**
     * Creates a Float object. If the specified string is not for a
     * float, null is returned.
     */
    public static Float getFloat(String aString) {
        Float value = null;

        if (!StringUtil.isNullOrBlank(aString)) {
            aString = aString.trim();

            try {
                value = new Float(aString);
            } catch (Exception e) {
                // do-nothing
            }
        }

        return value;
    }

    /**
     * Creates an Integer object. If the specified string is not for an
     * integer, null is returned.
     */
    public static Integer getInteger(String aString) {
        Integer value = null;

        if (!StringUtil.isNullOrBlank(aString)) {
            // "7.0" and " 7 " both give 7. A value beyond the int range, such as "2147483648",
            // makes the constructor throw and gives null.
            aString = getNumberNonDecimalString(aString);

            try {
                value = new Integer(aString);
            } catch (Exception e) {
                // do-nothing
            }
        }

        return value;
    }

    /**
     * Creates a List of Integer objects from one or more String objects.
     */
    public static List getIntegers(Collection value) {
        List returnValue = new ArrayList();
        // The String class is looked up once and cached in stringClass; threads racing here can
        // only store the same Class twice. Strings that do not parse as integers are skipped, so
        // the result can be shorter than the input.
        Iterator iterator = CollectionUtilities.getIteratorFiltered(value,
                (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), true);
        String valueString;
        Integer valueInteger;

        while (iterator.hasNext()) {
            valueString = (String) iterator.next();
            valueInteger = getInteger(valueString);

            if (valueInteger != null) {
                returnValue.add(valueInteger);
            }
        }

        return returnValue;
    }

    /**
     * Creates a Long object. If the specified string is not for a
     * long, null is returned.
     */
    public static Long getLong(String aString) {
        Long value = null;

        if (!StringUtil.isNullOrBlank(aString)) {
            aString = getNumberNonDecimalString(aString);

            try {
                // A value outside the long range, such as "9223372036854775808", makes the
                // constructor throw and gives null.
                value = new Long(aString);
            } catch (Exception e) {
                // do-nothing
            }
        }

        return value;
    }

    /**
     * When a number is used in a data structure, usually the Integer class is more
     * suitable than the int primitive. For example, Integer can have null value
     * whereas int cannot.
     */
    public static int getPrimitiveInt(Integer value, int defaultValue) {
        int returnValue;

        returnValue = value != null ? value.intValue() : defaultValue;

        return returnValue;
    }

    /**
     * When a number is used in a data structure, usually the Long class is more
     * suitable than the long primitive. For example, Long can have null value
     * whereas long cannot.
     */
    public static long getPrimitiveLong(Long value, int defaultValue) {
        long returnValue;

        // The int default is widened to long, so a default outside the int range cannot be passed.
        returnValue = value != null ? value.longValue() : defaultValue;

        return returnValue;
    }

    /**
     * Creates a Short object. If the specified string is not for a
     * short, null is returned.
     */
    public static Short getShort(String aString) {
        Short value = null;

        if (!StringUtil.isNullOrBlank(aString)) {
            // Unlike getInteger and getLong, the text here is only trimmed, so "5.0" gives null.
            aString = aString.trim();

            try {
                value = new Short(aString);
            } catch (Exception e) {
                // do-nothing
            }
        }

        return value;
    }

    /**
     * Creates a Short object based on an Integer object's value. If the
     * specified Integer is too big to be a short, null is returned.
     */
    public static Short getShort(Integer anInteger) {
        Short value = null;
        short aShort;

        if (anInteger != null) {
            try {
                // This is the same round-trip test on 16 bits. 40000 casts to -25536, so null is
                // returned; only -32768 to 32767 pass.
                aShort = (short) anInteger.intValue();
                if (aShort == anInteger.intValue()) {
                    value = new Short(aShort);
                }
            } catch (Exception e) {
                // do-nothing
            }
        }

        return value;
    }

    /**
     * Returns value after decimal point.
     */
    public static long getValueAfterDecimal(float value) {
        Number number;
        Long valueLong;
        long returnValue;

        number = new Float(value);

        valueLong = getValueAfterDecimal(number);
        // The result is unboxed, so the Number overload must return a non-null Long for this
        // value.
        returnValue = valueLong.longValue();

        return returnValue;
    }

    /**
     * Returns value after decimal point.
     */
    public static Long getValueAfterDecimal(Number number) {
        String valueString;
        Long returnValue;

        valueString = getValueAfterDecimalAsString(number);
        returnValue = getLong(valueString);

        return returnValue;
    }

    /**
     * Returns value after decimal point as a string.
     */
    public static String getValueAfterDecimalAsString(float value) {
        Number number;
        String returnValue;

        number = new Float(value);

        returnValue = getValueAfterDecimalAsString(number);
        return returnValue;
    }

    /**
     * Returns value after decimal point as a string, without trailing zeros.
     * Null numbers have no returnValue. Therefore null is returned.
     */
    public static String getValueAfterDecimalAsString(Number number) {
        String returnValue;

        returnValue = null;

        if (number != null) {
            // Only trailing zeros are trimmed, so the digits after the point keep any leading
            // zeros. Values without a decimal point and whole values give "0".
            returnValue = getPlainString(number);
            returnValue = (returnValue.indexOf('.') > -1)
                              ? StringUtil.getStringTokenLast(returnValue, ".")
                              : "0";
            returnValue = StringUtil.getTrimmedString(returnValue,
                              "0", false, true);
            returnValue = ("".equals(returnValue)) ? "0" : returnValue;
        }

        return returnValue;
    }

    /**
     * Returns value before decimal point.
     */
    public static long getValueBeforeDecimal(float value) {
        Number number;
        Long valueLong;
        long returnValue;

        number = new Float(value);

        valueLong = getValueBeforeDecimal(number);
        // The result is unboxed, so the Number overload must return a non-null Long for this
        // value.
        returnValue = valueLong.longValue();

        return returnValue;
    }

    /**
     * Returns value before decimal point.
     * Null numbers have no returnValue. Therefore null is returned.
     */
    public static Long getValueBeforeDecimal(Number number) {
        String valueString;
        Long returnValue;

        valueString = getValueBeforeDecimalAsString(number);
        returnValue = getLong(valueString);

        return returnValue;
    }

    /**
     * Returns value before decimal point as a string. "4" is returned, for
     * example, for a float with a value of 4.34.
     */
    public static String getValueBeforeDecimalAsString(float value) {
        Number number;
        String returnValue;

        number = new Float(value);

        returnValue = getValueBeforeDecimalAsString(number);
        return returnValue;
    }

    /**
     * Returns value before decimal point as a string. "4" is returned, for
     * example, for a float/double with a value of 4.34. Non-decimal number
     * types return "0".
     * Null numbers have no returnValue. Therefore null is returned.
     */
    public static String getValueBeforeDecimalAsString(Number number) {
        String returnValue;

        returnValue = null;

        if (number != null) {
            // Byte, Integer, Long and BigInteger always give "0" here, as the doc above states.
            // Other types are split at the first '.'.
            returnValue = (isNumberNonDecimal(number) ? ("0")
                                                      : (StringUtil.getStringTokenFirst(getPlainString(number),
                              ".")));
        }

        return returnValue;
    }

    /**
     * Returns the number's text without an exponent: 1.0E10 gives "10000000000".
     */
    private static String getPlainString(Number number) {
        String returnValue = number.toString();

        if (returnValue.indexOf('E') > 0) {
            returnValue = new BigDecimal(returnValue).toPlainString();
        }

        return returnValue;
    }

    /**
     * If the specified string is appropriate for a BigDecimal, this method
     * returns true, otherwise false.
     */
    public static boolean isBigDecimal(String value) {
        BigDecimal valueBigDecimal;
        boolean returnValue;

        valueBigDecimal = getBigDecimal(value);
        returnValue = (valueBigDecimal != null);

        return returnValue;
    }

    /**
     * If the specified string is appropriate for a BigInteger, this method
     * returns true, otherwise false.
     */
    public static boolean isBigInteger(String value) {
        BigInteger valueBigInteger;
        boolean returnValue;

        valueBigInteger = getBigInteger(value);
        returnValue = (valueBigInteger != null);

        return returnValue;
    }

    /**
     * If the specified integer value can be safely placed into a byte, this method
     * returns true. Otherwise, false is returned.
     */
    public static boolean isByte(int value) {
        boolean returnValue;

        returnValue = (getByte(value) != null);

        return returnValue;
    }

    /**
     * If the specified string is appropriate for a Double, this method
     * returns true, otherwise false.
     */
    public static boolean isDouble(String value) {
        Double valueDouble;
        boolean returnValue;

        valueDouble = getDouble(value);
        returnValue = (valueDouble != null);

        return returnValue;
    }

    /**
     * Numbers of the same type and those of different types can be compared.
     * If both objects are null, they are considered equal.
     * For example, two integers with values of 2 and a Double with a value of 2 would be
     * equal. A similar example would be a Long, Integer and Short.
     */
    public static boolean isEqual(Number value1, double value2) {
        Number number;
        boolean returnValue;

        number = new Double(value2);

        returnValue = isEqual(value1, number);

        return returnValue;
    }

    /**
     * Numbers of the same type and those of different types can be compared.
     * If both objects are null, they are considered equal.
     * For example, two integers with values of 2 and a Double with a value of 2 would be
     * equal. A similar example would be a Long, Integer and Short.
     */
    public static boolean isEqual(Number value1, long value2) {
        Number number;
        boolean returnValue;

        number = new Long(value2);

        returnValue = isEqual(value1, number);

        return returnValue;
    }

    /**
     * Numbers of the same type and those of different types can be compared.
     * If both objects are null, they are considered equal.
     * For example, two integers with values of 2 and a Double with a value of 2 would be
     * equal. A similar example would be a Long, Integer and Short.
     */
    public static boolean isEqual(Number value1, Number value2) {
        boolean returnValue;
        boolean value1IsDecimal;
        boolean value2IsDecimal;

        BigInteger number1;
        BigInteger number2;

        BigDecimal number1bd;
        BigDecimal number2bd;

        returnValue = false;

        // The reference test also covers two nulls; a single null is never equal to a non-null
        // value.
        if (value1 == value2 || (value1 == null && value2 == null)) {
            returnValue = true;
        } else if (value1 != null && value2 != null) {
            value1IsDecimal = isNumberDecimal(value1);
            value2IsDecimal = isNumberDecimal(value2);

            // When neither side is a Float, Double or BigDecimal, both sides go through
            // BigInteger, so Short 2, Integer 2 and Long 2 are equal. A value whose text does not
            // parse as a whole number gives null, and the result is then false.
            if (!value1IsDecimal && !value2IsDecimal) { // neither is decimal
                number1 = (value1 instanceof BigInteger)
                          ? (BigInteger) value1
                          : getBigInteger(value1);
                number2 = (value2 instanceof BigInteger)
                          ? (BigInteger) value2
                          : getBigInteger(value2);

                returnValue = ((number1 != null) && (number2 != null)
                               && (number1.equals(number2)));
            } else if (value1IsDecimal || value2IsDecimal) { // at least one is decimal
                number1bd = (value1 instanceof BigDecimal)
                            ? (BigDecimal) value1
                            : getBigDecimal(value1);
                number2bd = (value2 instanceof BigDecimal)
                            ? (BigDecimal) value2
                            : getBigDecimal(value2);

                // Equality here is by value, not scale, so Double 2.5 and a BigDecimal of 2.50 are
                // equal. Float and Double are converted through their toString text, so Float 0.1f
                // and Double 0.1 both become 0.1 and compare equal.
                returnValue = ((number1bd != null) && (number2bd != null)
                               && (number1bd.compareTo(number2bd) == 0));
            }
        }

        return returnValue;
    }

    /**
     * If the specified string is appropriate for a Float, this method
     * returns true, otherwise false.
     */
    public static boolean isFloat(String value) {
        Float valueFloat;
        boolean returnValue;

        valueFloat = getFloat(value);
        returnValue = (valueFloat != null);

        return returnValue;
    }

    /**
     * If the specified string is appropriate for an Integer, this method
     * returns true, otherwise false.
     */
    public static boolean isInteger(String value) {
        Integer valueInteger;
        boolean returnValue;

        valueInteger = getInteger(value);
        returnValue = (valueInteger != null);

        return returnValue;
    }

    /**
     * If the specified string is appropriate for a Long, this method
     * returns true, otherwise false.
     */
    public static boolean isLong(String value) {
        Long valueLong;
        boolean returnValue;

        valueLong = getLong(value);
        returnValue = (valueLong != null);

        return returnValue;
    }

    /**
     * Positive and negative number are determined by the existence of the "-"
     * sign. Zero is neither positive nor negative.
     */
    public static boolean isNegative(Number value) {
        boolean returnValue;

        returnValue = false;

        if (value != null) {
            String valueString = value.toString();
            // The sign is read from the toString text. Text of zeros alone counts as zero, so
            // Integer 0 and Double -0.0 are neither negative nor positive.
            returnValue = (!valueString.matches("-?[0.]+"))
                           && (StringUtil.startsWith(valueString, "-"));
        }

        return returnValue;
    }

    /**
     * Pass in a character that represents a digit. Ex-'1', not 1.
     * Note that this method returns false if you pass in the "-" character.
     */
    public static boolean isNumber(char value) {
        boolean returnValue;

        returnValue = (('0' <= value) && (value <= '9'));

        return returnValue;
    }

    /**
     * A str of ".-" returns false; "-." returns true;
     * "-.4" returns true.
     */
    public static boolean isNumber(String value) {
        int length;
        int index;
        char valueChar;
        boolean returnValue;
        boolean hasDecimal;

        returnValue = true;
        length = StringUtil.getLength(value);

        if (length <= 0) {
            returnValue = false;
        } else {
            hasDecimal = false;

            // A '-' is allowed only at index 0 and a single '.' anywhere, and no digit is
            // required. So "-", "." and "-." return true, while "+5", "1e3" and "1.2.3" return
            // false.
            for (index = 0; index < length; index++) {
                valueChar = value.charAt(index);

                if (!isNumber(valueChar)) {
                    if ((index == 0) && (valueChar == '-')) {
                        continue;
                    } else if ((valueChar == '.') && (!hasDecimal)) {
                        hasDecimal = true;
                    } else {
                        returnValue = false;

                        break;
                    }
                }
            }
        }

        return returnValue;
    }

    /**
     * Returns true if specified Java object is a decimal number.
     * A decimal number is one that may have an amount after the decimal point
     * (for example, 10.33). A non-decimal number only has a whole-number
     * component (for example, 10).
     */
    public static boolean isNumberDecimal(Number number) {
        boolean returnValue;

        // Only Float, Double and BigDecimal count here. Short and other Number types are neither
        // decimal nor non-decimal by these two tests.
        returnValue = ((number != null) && ((number instanceof Float)
                                            || (number instanceof Double)
                                            || (number instanceof BigDecimal)));

        return returnValue;
    }

    /**
     * Returns true if specified Java object is a non-decimal number.
     * A non-Decimal number is one that does not have an amount after the decimal point
     * (for example, 5). A decimal number has an amount after the decimal point
     * (for example, 5.0 or 5.01).
     */
    public static boolean isNumberNonDecimal(Number number) {
        boolean returnValue;

        returnValue = ((number != null) && ((number instanceof Byte)
                                            || (number instanceof Integer)
                                            || (number instanceof Long)
                                            || (number instanceof BigInteger)));

        return returnValue;
    }

    /**
     * If you have a value such as 2.0 and you ask if it's a non-decimal, it will return
     * true.
     */
    public static boolean isNumberNonDecimal(String value) {
        boolean returnValue;

        value = StringUtil.getTrimmedString(value);

        // This goes through getBigInteger, so "2.0" and "-4.000" count as whole numbers, but "2.5"
        // and "1e3" do not.
        returnValue = (getBigInteger(value) != null);

        return returnValue;
    }

    /**
     * Returns percent complete as float. If a parameter is null, assumes a
     * value of zero. If valueComplete is 1 and valueTotal is 2, returns 50.0F.
     */
    public static float getPercentComplete(Long valueComplete, Long valueTotal) {
        long value1;
        long value2;
        float returnValue;

        // A null count is taken as 0, so a null total returns -1.0.
        value1 = (valueComplete != null ? valueComplete.longValue() : 0);
        value2 = (valueTotal != null ? valueTotal.longValue() : 0);

        returnValue = getPercentComplete(value1, value2);

        return returnValue;
    }

    /**
     * Returns percent complete as floating-point number. Returns -1.0 if
     * valueTotal is zero. If valueComplete is 1 and valueTotal
     * is 2, returns 50.0F.
     */
    public static float getPercentComplete(float valueComplete,
                                           float valueTotal) {
        float returnValue;

        returnValue = -1.0F;

        try {
            // A zero total returns -1.0 instead of dividing. Nothing limits the range, so 3 of 2
            // gives 150.0 and a negative input gives a negative result.
            if (valueTotal != 0.0F) {
                returnValue = (100.0F * valueComplete) / valueTotal;
            }
        } catch (Throwable t) {
            // do-nothing
        }

        return returnValue;
    }

    /**
     * Returns percent complete as floating-point number. Returns -1.0 if
     * valueTotal is zero. If valueComplete is 1 and valueTotal
     * is 2, returns 50.0F.
     */
    public static float getPercentComplete(long valueComplete, long valueTotal) {
        float floatComplete;
        float floatTotal;
        float returnValue;

        floatComplete = valueComplete;
        // A float holds only 24 bits of mantissa, so a long above 16777216 is rounded; for
        // example, 16777217 becomes 16777216.0.
        floatTotal = valueTotal;

        returnValue = getPercentComplete(floatComplete, floatTotal);

        return returnValue;
    }

    /**
     * Positive and negative number are determined by the non-existence (or
     * existence) of the "-" sign. Zero is neither positive nor negative.
     */
    public static boolean isPositive(Number value) {
        boolean returnValue;

        returnValue = false;

        if (value != null) {
            String valueString = value.toString();
            // This mirrors isNegative: any text that is not zeros alone and has no leading "-"
            // counts as positive.
            returnValue = (!valueString.matches("-?[0.]+"))
                           && (!StringUtil.startsWith(valueString,
                                        "-"));
        }

        return returnValue;
    }

    /**
     * Returns the whole-number digits (with an optional leading "-") of the
     * specified string. A single decimal point is allowed only if it is
     * followed by nothing but zeros. Null is returned for anything else.
     */
    private static String getNumberNonDecimalString(String value) {
        boolean hasDecimal;
        boolean hasTwoDecimals;
        char valueChar;
        int length, i, index1, index2;
        String value1String, value2String, valueString;
        String returnValue;

        returnValue = null;

        value = StringUtil.getTrimmedString(value);

        // Examples: "12.00" gives "12" and "-7" gives "-7". "12.5", "1.2.0", "+5" and "1,000" give
        // null. ".0" gives an empty string, which the callers' parsers then reject.
        if (!StringUtil.isNullOrBlank(value)) {
            index1 = StringUtil.indexOf(value, ".");
            hasDecimal = (index1 >= 0);

            index2 = (hasDecimal ? StringUtil.indexOf(value,
                                       ".", index1 + 1) : -1);
            hasTwoDecimals = (index2 >= 0);

            if (!(hasDecimal && hasTwoDecimals)) {
                if (hasDecimal && (!hasTwoDecimals)) {
                    value1String = value.substring(index1 + 1);
                    value2String = StringUtil.getStringRepeated("0",
                                       value1String.length());

                    // Any non-zero character after the point gives null, so a fractional value is
                    // rejected rather than truncated.
                    if (!StringUtil.isEqual(value1String, value2String)) {
                        return returnValue;
                    }
                }

                valueString = "";
                length = (hasDecimal ? index1 : value.length());

                for (i = 0; i < length; i++) {
                    valueChar = value.charAt(i);

                    // A '-' is accepted only as the first character; every other character before
                    // the point must be a digit '0' through '9'.
                    if (isNumber(valueChar)
                            || ((valueChar == '-') && (i == 0))) {
                        valueString += valueChar;
                    } else {
                        return returnValue;
                    }
                }

                returnValue = valueString;
            }
        }

        return returnValue;
    }

    /**
     * If the specified string is appropriate for a Short, this method
     * returns true, otherwise false.
     */
    public static boolean isShort(String value) {
        Short valueShort;
        boolean returnValue;

        valueShort = getShort(value);
        returnValue = (valueShort != null);

        return returnValue;
    }

    /**
     * The purpose of this method is to determine if the specified integer
     * can be safely cast to a Java short primitive without losing information.
     * If an Integer value is too big to fit into a short, -100000, for example,
     * the Integer cannot be cast to a short without losing information. If an
     * exception occurs or the integer is too big to be a short, the method
     * returns false.
     */
    public static boolean isShortInteger(int integer) {
        Integer integerValue;
        boolean returnValue;

        integerValue = new Integer(integer);

        returnValue = isShortInteger(integerValue);

        return returnValue;
    }

    /**
     * The purpose of this method is to determine if the specified Integer
     * object can be safely cast to a Java short primitive without losing
     * information. If an Integer value is too big to fit into a short, 100000,
     * for example, the Integer cannot be cast to a short without losing
     * information. If an exception occurs or the integer is too big to be a
     * short, the method returns false.
     * Example: isShortInteger(new Integer("14")) returns true.
     */
    public static boolean isShortInteger(Integer integer) {
        boolean isShortInteger;
        Short value;

        isShortInteger = false;

        if (integer != null) {
            try {
                value = getShort(integer);
                isShortInteger = (value != null);
            } catch (Exception e) {
                // do-nothing
            }
        }

        return isShortInteger;
    }

    /**
     * Loads the named class, rethrowing a missing class as a
     * NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            // A missing class becomes a NoClassDefFoundError, which is unchecked, so callers such
            // as getIntegers need no catch.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
