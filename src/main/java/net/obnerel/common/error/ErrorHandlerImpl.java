/*
 * Prints an error report to standard error. When there is a source, it is labelled with a
 * timestamp and a name: the resource name for a NamedResource, otherwise the class name. The error
 * text is indented beneath it.
 */
package net.obnerel.common.error;

import net.obnerel.common.ConsoleUtilities;
import net.obnerel.common.Constants;
import net.obnerel.common.NamedResource;
import net.obnerel.common.ReflectionUtilities;
import net.obnerel.common.TextUtilities;
import net.obnerel.util.StringUtil;

public final class ErrorHandlerImpl implements Constants, ErrorHandler {

	public final void handleError(Object source, Throwable error) {
		String message = "";

		if (source != null) {
			String valueString = null;
			if (source instanceof NamedResource) {
				NamedResource valueNamedResource = (NamedResource) source;
				valueString = valueNamedResource.getName();
			}
			// A NamedResource with a null or blank name falls back to the class name as well.
			if (StringUtil.isNullOrBlank(valueString)) {
				valueString = ReflectionUtilities.getNameOfClass(source);
			}
			message =
				message
				+ "["
				+ TextUtilities.getDateTimeStringSQL()
				+ "]"
				+ " "
				+ valueString;
		}

		if (error != null) {
			String valueString = TextUtilities.getString(error);
			message =
				message
				+ StringUtil.indent(valueString);
		}

		// When both arguments are null the message stays empty and nothing is printed.
		if (!StringUtil.isNullOrBlank(message)) {
			ConsoleUtilities.printMessageToError(message);
		}
	}
}
