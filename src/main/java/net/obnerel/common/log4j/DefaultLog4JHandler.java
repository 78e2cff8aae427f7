/*
 * Sends one message to every registered Log4JHandler, and is itself a handler, so instances can be
 * nested. Every listener is called even when earlier ones throw; their failures are collected and
 * raised afterwards as one Log4JException.
 */
package net.obnerel.common.log4j;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.obnerel.common.MessageUtilities;
import net.obnerel.util.StringUtil;

public final class DefaultLog4JHandler implements Log4JHandler {
	
	final List listeners = new ArrayList();
	
	public final void add(Log4JHandler value) {
		// Adding itself is refused, since log would then call itself repeatedly.
		if (value != null && !listeners.contains(value) && this != value) {
			listeners.add(value);
		}
	}
	
	public final void clear() {
		listeners.clear();
	}
	
	public final void log(String value) throws Log4JException {
		// When StringUtil.isNullOrBlank accepts the message, no listener sees it and nothing is
		// thrown.
		if (!StringUtil.isNullOrBlank(value)) {
			Iterator iterator;
			Collection errors;
			Log4JHandler listener;
			
			iterator = listeners.iterator();
			errors = new ArrayList();
			while (iterator.hasNext()) {
				listener = (Log4JHandler)iterator.next();
				try {
					listener.log(value);
				} catch (Throwable t) {
					errors.add(t);
				}
			}
			if (!errors.isEmpty()) {
				String message = MessageUtilities.getMessage(errors);
				throw new Log4JException(message);
			}
		}
	}
	
	public final void remove(Log4JHandler value) {
		if (value != null && listeners.contains(value)) {
			listeners.remove(value);
		}
	}
	
}
