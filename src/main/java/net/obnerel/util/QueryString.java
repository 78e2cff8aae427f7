package net.obnerel.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds an application/x-www-form-urlencoded string, separating pairs with '&'.
 */
public class QueryString 
{
	private static String UTF_8 = "UTF-8"; //Assume everything is encoded that way

	private StringBuffer sb = new StringBuffer();
	
	protected static String encode(String str) {
	 	String result = null;
	    try {
	    	// add("a b","x&y") gives "a+b=x%26y". On UnsupportedEncodingException the result is
	    	// null.
	    	result = URLEncoder.encode(str, UTF_8);
	    } catch (UnsupportedEncodingException e) {
	    	// This should never happen.
	    	// UTF-8 is a core encoding standard and should be present
	    	// in every Java platform implementation.
		}
		return result;
	}

	public QueryString(Object name, Object value) {
			sb.append(encode(name.toString()))
	  			  .append('=')
		  		  .append(encode(value.toString()));
	}
	
	public QueryString() {
			/* Don't add anything until you call add(name,value) */
	}
	
	/**
	 * Synchronized so concurrent adds cannot interleave a pair; name and value must be non-null.
	 */
	public synchronized void add(Object name, Object value) {
		if(sb.length() > 0) sb.append("&");
		sb.append(encode(name.toString()))
		  .append('=')
		  .append(encode(value.toString()));
	}
	
	public String toString() {
		return sb.toString();
	}
}
