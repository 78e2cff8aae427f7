/*
 * Combines several log4j filters into one, so an appender can keep a list of them behind the
 * single Filter it exposes. decide asks the members in the order they were added and stops at the
 * first that accepts or denies.
 */
package net.obnerel.common.log4j;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

public final class DefaultLog4JFilter extends Filter {
	
	private List filters = new ArrayList();
	
	public final void add(Filter value) {
		// Null, a filter equal to one already held, and this filter itself are ignored; holding
		// itself would make decide call itself without end.
		if (value != null && !filters.contains(value) && value != this) {
			filters.add(value);
		}
	}
	
	public final void activateOptions() {
		Iterator iterator;
		Filter valueFilter;
		
		iterator = filters.iterator();
		while (iterator.hasNext()) {
			valueFilter = (Filter)iterator.next();
			valueFilter.activateOptions();
		}
	}
	
	public final void clear() {
		filters.clear();
	}
	
	public final int decide(LoggingEvent event) {
		int returnValue;
		
		if (event != null) {
			Iterator iterator;
			Filter valueFilter;
			int valueInt;
			
			returnValue = Filter.NEUTRAL;
			iterator = filters.iterator();
			while (iterator.hasNext()) {
				valueFilter = (Filter)iterator.next();
				valueInt = valueFilter.decide(event);
				// Example: members answering NEUTRAL, DENY, ACCEPT give DENY, and the third is
				// never asked; no members, or only NEUTRAL answers, give NEUTRAL.
				if (valueInt == Filter.ACCEPT || valueInt == Filter.DENY) {
					returnValue = valueInt;
					break;
				}
			}
		} else {
			returnValue = Filter.DENY;
		}
		return returnValue;
	}
	
	public final void remove(Filter value) {
		if (value != null && filters.contains(value)) {
			filters.remove(value);
		}
	}
	
}
