/*
 * Tests whether an entire text matches a regular expression, returning false when either the text
 * or the expression is null or blank.
 */
package net.obnerel.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.obnerel.util.StringUtil;

public class RegularExpressionUtilities {

    public static final String CAROT = "^";

    public static final String DOLLAR = "$";

    public static boolean matchesExactly(String text, String regularExpression) {

        boolean returnValue = false;

        // Validate
        if (!StringUtil.isNullOrBlank(text) && !StringUtil.isNullOrBlank(regularExpression)) {
            // An invalid expression makes Pattern.compile throw PatternSyntaxException, which
            // reaches the caller rather than yielding false.
            Pattern pattern = Pattern.compile(regularExpression);
            Matcher matcher = pattern.matcher(text);

            // Build regular expression.
            if (!StringUtil.startsWith(regularExpression, CAROT)) {
                regularExpression = new StringBuffer()
                        .append(CAROT)
                        .append(regularExpression)
                        .toString();
            }
            if (!StringUtil.endsWith(regularExpression, DOLLAR)) {
                regularExpression = new StringBuffer()
                        .append(regularExpression)
                        .append(DOLLAR)
                        .toString();
            }
            // matches() succeeds only when the whole text is consumed: for text "abc", expression
            // "b" gives false and "a.c" gives true, with start 0 and end 3.
            returnValue = (matcher.matches() && (0 == matcher.start()) && (text.length() == matcher.end()));
        }

        return returnValue;
    }
}
