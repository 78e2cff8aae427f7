package net.obnerel.common.log4j;

import net.obnerel.common.TextUtilities;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * A layout for logging that is simply the message and nothing more. Little added value is put in
 * this other than a log continuity.
 *
 * <p>A sample format is as follows:</p>
 *
 * <pre>
 *     This is my logged message and nothing more.
 * </pre>
 *
 * <p>A sample usage is as follows:</p>
 *
 * <pre>
 *     Appender myConsoleAppender =
 *         new ConsoleAppender(new SimpleLayout(),ConsoleAppender.SYSTEM_OUT);
 * </pre>
 *
 */
final class SimpleLayout
    extends Layout
    implements net.obnerel.common.Constants
{
    /**
     * Formats the given <code>LoggingEvent</code> as a <code>String</code> that can be logged. If
     * there is a message within the <code>LoggingEvent</code> then is it logged as the
     * <code>String</code>. If there is no message in the <code>LoggingEvent</code> or it is
     * <code>null</code>, then a blank <code>String</code> is returned.
     *
     * <p>A sample format is as follows:</p>
     *
     * <pre>
     *     This is my logged message and nothing more.
     * </pre>
     *
     * @param loggingEvent the <code>LoggingEvent</code> object to format as a <code>String</code>.
     * @return a <code>String</code> to be logged. This may be blank.
     */
    public final String format(LoggingEvent loggingEvent)
    {
        // Blank, not null, is returned for a null event or a null message, so appenders always
        // receive a string.
        String returnValue = "";

        if (loggingEvent != null)
        {
            Object message = loggingEvent.getMessage();

            if (message != null)
            {
                returnValue = TextUtilities.getString(message);
            }

            // The throwable, if any, follows the message, since this layout handles it.
            returnValue = returnValue + Common.getThrowableString(loggingEvent);
        }

        return returnValue;
    }

    /**
     * Indicates if the implementation ignores the throwable or not.
     *
     * @return <code>false</code> The implementation does not ignore throwables.
     */
    public final boolean ignoresThrowable()
    {
        // Returning false tells appenders such as WriterAppender that this layout handles the
        // throwable. They then do not print its stack trace themselves.
        return false;
    }

    /**
     * We do nothing here.
     */
    public final void activateOptions()
    {
    }
}
