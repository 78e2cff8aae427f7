/*
 * Fans one error report out to every registered handler, in the order they were added.
 */
package net.obnerel.common.error;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.obnerel.common.CollectionUtilities;

public class MultipleErrorHandler implements ErrorHandler {

	private List listOfErrorHandlers = new ArrayList();

	/**
	 * Null handlers are ignored. The same handler may be added more than once and will then be
	 * called once per entry.
	 */
	public final void addErrorHandler(ErrorHandler value) {
		if (value != null) {
			listOfErrorHandlers.add(value);
		}
	}

	public final void handleError(Object source, Throwable error) {
		Iterator valueIterator = CollectionUtilities.getIteratorFiltered(listOfErrorHandlers, ErrorHandler.class, true);
		if (valueIterator.hasNext()) {
			do {
				ErrorHandler valueErrorHandler = (ErrorHandler) valueIterator.next();
				// A throwing handler is silenced so that the remaining handlers still run.
				try {valueErrorHandler.handleError(source, error);}catch(Throwable t){/* NOTHING */}
			} while (valueIterator.hasNext());
		}
	}

	public final void removeErrorHandler(ErrorHandler value) {
		if (value != null) {
			// List.remove drops only the first matching entry.
			listOfErrorHandlers.remove(value);
		}
	}
}
