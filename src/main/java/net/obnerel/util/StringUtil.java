package net.obnerel.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import net.obnerel.common.CollectionUtilities;

import org.apache.commons.lang.StringUtils;

/**
 * Utility class for String manipulations
 */
public class StringUtil
{

    /**
     * BLANK_STRING and DASH_STRING are what removeDashes passes to replace. QUOTE_DOUBLE_STRING
     * and QUOTE_SINGLE_STRING are the markers isQuoted and getUnquotedString look for.
     * NEW_TEXT_LINE joins the lines that indent produces.
     */
    public static final String BLANK_STRING = "";
    public static final String DASH_STRING = "-";
    public static final String QUOTE_DOUBLE_STRING = "\"";
    public static final String NEW_LINE_STRING = "\n";
    public static final String NEW_TEXT_LINE = "\r\n";
    public static final String QUOTE_SINGLE_STRING = "'";
    public static final String RETURN_STRING = "\r";
    public static final String NULL_STRING = null;
    public static final String SPACE_STRING = " ";

    // Cached String class, loaded on first use by getStrings(Collection)
    static Class stringClass;

	/**
	 * True when the last character equals the check digit computed from the characters before it.
	 * checkDigit returns 0..9, so only one trailing character is compared. A null or empty str
	 * throws.
	 */
	public static boolean isMod10( String str )
	{
		return str.endsWith ( String.valueOf( checkDigit(str) ) );
	}

	public static boolean isNumeric( String str )
	{
		// StringUtils.isNumeric accepts only Unicode digits, with no sign or decimal point. null
		// gives false and "" gives true.
		return StringUtils.isNumeric(str);
	}

	/**
	 * XOR of all bytes; an empty array gives 0. Byte order does not change the result, and two
	 * equal bytes cancel out.
	 */
	public static byte calculateChecksum(byte[] bytes)
	{
		byte sum = 0;
		for ( int i=0; i<bytes.length; i++ )
		{
			sum ^= bytes[i];
		}
		return sum;
	}

	/**
	 * Encodes with the platform default charset, so the result for non-ASCII text can differ
	 * between platforms.
	 */
	public static byte calculateChecksum(String str)
	{
		return calculateChecksum(str.getBytes());
	}

	/**
	 * Computes a Luhn-style check digit over every character except the last, which is taken to be
	 * the existing check digit. Working right to left over the remaining digits, the rightmost one
	 * and every second one after it are doubled, and a doubled value above 9 adds its digit sum.
	 * For "79927398713" the digits 7992739871 give a doubled sum of 28 and a plain sum of 39, 67
	 * in all, so the result is 3. numStr must not be null or empty; a single character gives 0.
	 * Characters other than ASCII digits are not rejected and skew the sum.
	 */
	public static int checkDigit( String numStr )
	{
		final String van = numStr.substring(0,numStr.length() -1);
		final int len = van.length() - 1;
		int sum = 0;
		final byte[] barray = van.getBytes();
		final byte[] bzero = "0".getBytes();
		int nNum;
		for( int i=len; i>=0; i-=2 )
		{
			nNum = (barray[i] - bzero[0]) * 2;
			if ( nNum > 9 )
			{
				// For a doubled digit of 10 to 18, nNum % 10 + 1 equals its digit sum: 16 gives 6
				// + 1 = 7.
				sum += (nNum % 10) + 1;
			}
			else
			{
				sum += nNum;
			}
		}
		// Starts one position left of the first loop, so the two loops cover alternating digits
		// and never the same one.
		for( int i=len-1; i>=0; i-=2 )
		{
			sum += barray[i] - bzero[0];
		}
		// The outer % 10 turns a sum already divisible by 10 into 0 instead of 10, which keeps the
		// result in 0..9.
		return ( 10 - (sum % 10) ) % 10;
	}

    public static String pad(String str, char padChar, int length)
    {
        // Pads on the right with padChar up to length; a longer str is returned unchanged.
        return StringUtils.rightPad(str, length, padChar);
    }

	public static String read( InputStream is ) throws IOException
	{
		// Decodes with the platform default charset. readLine strips line terminators, so lines
		// are joined with nothing between them and "a\nb" reads as "ab". The stream is not closed
		// here; the caller still owns it.
		BufferedReader br = new BufferedReader( new InputStreamReader(is) );
		StringBuffer sb = new StringBuffer();
		String inputLine = null;
		while ( (inputLine=br.readLine()) != null )
		{
			sb.append( inputLine );
		}
		return sb.toString();								
	}

    public static String replace( String str, char search, char replace )
    {
        return StringUtils.replaceChars(str, search, replace) ;
    }

    public static String squeezeOut( String from, char toss)
    {
        char[] chars = from.toCharArray();
        int len = chars.length;
        for (int i=0; i < len; i++)
        {
            if (chars[i] == toss)
            {
                len--;
                // Once len has been decreased, len - i is the number of characters after position
                // i, so the tail moves left by one over the removed character. For "a--b" with
                // '-', the first removal gives "a-b" and the second gives "ab".
                System.arraycopy(chars, i + 1, chars, i, len - i);
                // Looks at slot i again, because it now holds the character that was shifted in;
                // this removes runs of adjacent toss characters.
                i--;
            }
        }
        // Only the first len characters are valid; the rest of the array still holds copies left
        // behind by the shifts.
        return new String(chars, 0, len);
    }

	public static String zeroRightJustify( String str, int len)
	{
		// Pads on the left with '0' up to len, so ("42", 5) gives "00042". Longer strings are not
		// cut.
		return StringUtils.leftPad( str, len, '0');
	}

	public static String dump( byte[] buf )
	{
		StringBuffer sb = new StringBuffer(100);
		String str = null;
		char c;
		for ( int i=0; i<buf.length; i++ )
		{
			// Bytes are sign-extended into chars, so 0x80 to 0xFF become U+FF80 to U+FFFF. Those
			// are not ISO control characters and are appended as chars, which leaves only bytes
			// 0x00 to 0x1F and 0x7F shown in hex.
			c = (char)buf[i] ;
			if (Character.isISOControl(c))
			{
				str = Integer.toHexString(buf[i] );
				sb.append("0x");
				// Control bytes are 0 to 31 or 127, so toHexString gives one or two digits; a
				// single digit gets a leading zero, and 10 becomes 0x0a.
				if ( str.length() < 2 ) sb.append(zeroRightJustify(str,2  ) );
				else sb.append( str );
			}
			else
			{
				sb.append( c );
			}
		}
		return sb.toString();
	}

	/**
	 * Uses StringUtils.isBlank, so whitespace-only strings are also true; isNullOrBlank below
	 * treats " " as not empty.
	 */
	public static boolean isNullOrZeroLength ( String str )
    {
        return StringUtils.isBlank(str);
    }

	/** Determines if a string is present in an array list of potential values
	 * @return  boolean
	 * @param list  String[] array of comparison string values
	 * @param value  String string value to verify as existing in the array list
	 */
	public static boolean contains( String[] list, String value )
	{
	    // A null or empty value, or a null or empty list, gives false without looking at the
	    // entries. Comparison is exact and case-sensitive.
	    boolean returnValue = false;

	    // If there is a valud and a list
	    if (!isNullOrBlank(value) && (list != null && list.length > 0))
	    {
	        // Cycle through the list of values
	        for (int i = 0; i < list.length; i++)
	        {
	            // Compare
	            if (list[i].equals(value))
	            {
	                returnValue = true;
	                break;
	            }
	        }
	    }

		return returnValue;
	}

	/** Determines if a string is present in a list of potential values regardless of case sensitivity
	 * @return  boolean
	 * @param list  List host list of possible values
	 * @param value  String the string value to verify as existing in the host list regardless of case 
	 */
	public static boolean containsIgnoreCase(List list, String value)
	{
	    boolean returnValue = false;

	    // Convert the list to an array of string values for processing
	    String[] array = CollectionUtilities.getArrayOfString(list);

	    // Get the value
	    returnValue = containsIgnoreCase(array, value);

	    return returnValue;
	}

	/** Determines if a string is present in a list of potential values regardless of case sensitivity
	 * @return  boolean
	 * @param list  String[] host list of possible values
	 * @param value  String the string value to verify as existing in the host list regardless of case 
	 */
	public static boolean containsIgnoreCase(String[] list, String value)
	{
	    // list must not be null. A null value never matches. Returns true at the first match that
	    // ignores case.
	    boolean isEmpty = false;

	    // Loop through the list of possible values
	    for (int row = 0; row < list.length; row++)
	    {
	        // If it is equal
	        if (list[row].equalsIgnoreCase(value))
	        {
	            isEmpty = true;
	            break;
	        }
	    }

	    return isEmpty;
	}

	/** Determines if a string 'value' starts with any of the values in list
	 * @return  boolean
	 * @param list  String[] host list of possible values
	 * @param value  String [a value to verify that it contains an element from list]
	 */
	public static boolean containsStartsWith( String[] list, String value )
	{
	    // Null or empty entries are skipped. Every string starts with "", so such an entry would
	    // otherwise match any value.
	    boolean returnValue = false;

	    // If there is both a value to evaluate and a list of rules to evaluate it against
	    if (!isNullOrBlank(value) && (list != null && list.length > 0))
	    {
	        // Cycle through the list of rules
	        for (int i = 0; i < list.length; i++)
	        {
	            String valueString = list[i];

	            // If it is not blank and does evaluate to true
	            if (!isNullOrBlank(valueString))
	            {
	                if (value.startsWith(valueString))
	                {
	                    returnValue = true;
	                    break;
	                }
	            }
	        }
	    }

		return returnValue;
	}

	/** Takes a string and parse out all instances of an XML node tag delimited string
	 * @param aXmlString  the string to parse
	 * @param tagName the XML node name without angle brackets
	 * @return a list of string values that start with the correct tag
	 */
	public static List parseXML (String aXmlString, String tagName)
	{
		// Tags are matched literally as "<tagName>" and "</tagName>", so a start tag with
		// attributes or inner whitespace is not found. Each entry includes both tags:
		// "<a>1</a><a>2</a>" with "a" gives "<a>1</a>" and "<a>2</a>". The first end tag after a
		// start tag closes it, so a nested element of the same name ends the outer match early. A
		// start tag with no later end tag stops the scan.
		final String startTag = new StringBuffer("<").append(tagName).append('>').toString();
		final String endTag = new StringBuffer("</").append(tagName).append('>').toString();
		final List list = new ArrayList();
		int fromIndex = 0;
		int idx = 0;
		while ((idx=aXmlString.indexOf(startTag, fromIndex))>-1)
		{
			int e = aXmlString.indexOf(endTag,idx);
			if (e<0) break;
			// Resuming after the end tag keeps matches from overlapping and makes the scan move
			// forward every pass.
			fromIndex = e+endTag.length();
			list.add ( aXmlString.substring(idx,fromIndex) );
		}
		return list;
	}

	/** Creates a String representation of a list of pairs
	 * @param pairs  Object[][] list of pairs to be formatted
	 * @return a string of the pairs in the form {key=value,key=value}
	 */
	public static String formatPairs(Object[][] pairs)
	{
    	// Each row needs at least two elements, with element 0 as key and element 1 as value.
    	// StringUtils.join renders null elements as empty text, so {{"a", null}} gives "{a=}".
    	// {{"a", 1}, {"b", 2}} gives "{a=1,b=2}", and an empty array gives "{}".
    	StringBuffer sb = new StringBuffer();
    	for ( int i = 0; i < pairs.length; i++ )
    	{
    		if ( i > 0 ) sb.append(',');
    		sb.append(StringUtils.join(new Object[]{pairs[i][0], "=", pairs[i][1]}));
    	}
    	return StringUtils.join(new Object[]{"{", sb.toString(), "}"});
	}

	/** Find whether a string exists in a deliminated list
	 * @param srch is the string to find
	 * @param input is a deliminated list in which to search
	 * @param delim is the deliminator character
	 * @return a boolean result
	 */
	public static boolean find(String srch, String input, String delim)
	{
        // StringTokenizer treats each character of delim as a separator and skips empty tokens.
        // srch must equal a whole token, with case: find("b", "a,b,c", ",") is true and find("b",
        // "a,bc", ",") is false.
        StringTokenizer st = new StringTokenizer(input, delim);
        while (st.hasMoreTokens())
        {
        	if (srch.equals(st.nextToken()))
        	{
        		return true;
        	}
        }
        return false;
	}

	/*** This method checks to see if the valueToCheck contains the valueToSearchFor.
	 * 
	 * This method only checks the raw text and does not compare length or ignore case.
	 * 
	 * @param valueToCheck is either null or some String
	 * @param valueToSearchFor is either null or some String
	 * @return true if valueToCheck contains the valueToSearchFor and false if
	 *  the valueToCheck does not contain the valueToSearchFor
	 */
	public static boolean containsValue( String valueToCheck, String valueToSearchFor )
	{
		// Either argument null gives false. An empty search value is found in any non-null string,
		// "" included.
		boolean returnValue = false;

		// If it is not null
		if ((valueToCheck != null) && (valueToSearchFor != null))
		{
			// If it is equal to '' - this is not necessarily unique
			if ("".equals(valueToSearchFor))
			{
				returnValue = true;
			}
			else
			{
				int index = indexOf(valueToCheck, valueToSearchFor);
				returnValue = (index >= 0);
			}
		}

		return returnValue;
	}

	/*** This method checks to see if the valueToCheck contains the valueToSearchFor
	 *  regardless of the case.
	 * 
	 * This method only checks the raw text and does not compare length.
	 * 
	 * @param valueToCheck is either null or some String
	 * @param valueToSearchFor is either null or some String
	 * @return true if valueToCheck contains the valueToSearchFor and false if
	 *  the valueToCheck does not contain the valueToSearchFor
	 */
	public static boolean containsValueIgnoreCase(String valueToCheck, String valueToSearchFor)
	{
		// If the value to check is not null
		if (valueToCheck != null)
		{
			// Convert it
			valueToCheck = valueToCheck.toLowerCase();
		}

		// If the value to search is not null
		if (valueToSearchFor != null)
		{
			// Convert it
			valueToSearchFor = valueToSearchFor.toLowerCase();
		}

		// Call the same type of method with these new values
		boolean returnValue = containsValue(valueToCheck, valueToSearchFor);
		
		return returnValue;
	}
	
	/*** Determines if the string being checked ends with a substring.
	 * 
	 * @param stringToCheck -
	 * @param valueToCheckFor -
	 * @return boolean
	 */
	public static boolean endsWith(String stringToCheck, String valueToCheckFor)
	{
		// A null stringToCheck gives false, even for an empty suffix. A null suffix gives false,
		// and an empty suffix gives true.
		boolean returnValue = false;
		
		// If the sequence is not null
		if (stringToCheck != null)
		{
			// If there is no value in the string to check
			if ("".equals(valueToCheckFor))
			{
				// It will trivially evaluate
				returnValue = true;
			}
			else if (valueToCheckFor != null)
			{
				// Otherwise, check the value
				returnValue = stringToCheck.endsWith(valueToCheckFor);
			}
		}
		
		return returnValue;
	}

	/*** Determines if the string being checked ends with a substring regardless of case
	 * 
	 * @param stringToCheck
	 * @param valueToCheckFor
	 * @return boolean
	 */
	public static boolean endsWithIgnoreCase(String stringToCheck, String valueToCheckFor)
	{
		// Same null and empty rules as endsWith; both sides are lowercased with the default locale
		// before comparing.
		boolean returnValue = false;
		
		// If the sequence is not null
		if (stringToCheck != null)
		{
			// If there is no value in the string to check
			if ("".equals(valueToCheckFor))
			{
				// It will trivially evaluate
				returnValue = true;
			}
			else if (valueToCheckFor != null)
			{
				// Normalize the values
				final String valueString1 = stringToCheck.toLowerCase();
				final String valueString2 = valueToCheckFor.toLowerCase();
				
				// Otherwise, check the value
				returnValue = valueString1.endsWith(valueString2);
			}
		}
		
		return returnValue;
	}
	
	/*** Calculates the length of the String. If value is null, it
	 * returns -1
	 * 
	 * This method returns 0 if the value is '' and returns positive values for
	 *  other values
	 * 
	 * @param value the input value
	 * @return int value
	 */
	public static int getLength(String value)
	{
		// Returning -1 for null lets callers tell a missing value from "".
		int returnValue;
		if (value == null)
		{
			returnValue = -1;
		}
		else if ("".equals(value))
		{
			returnValue = 0;
		}
		else
		{
			returnValue = value.length();
		}
		
		return returnValue;
	}
	
	/*** Returns the string value passed in except does not replace the '' with null
	 * 
	 * This method will return "" for null
	 * 
	 * @param value the input value
	 * @return String value
	 */
	public static String getNonNullString(String value)
	{
		String nonNullString = (value == null ? "" : value);
		
		return nonNullString;
	}

	/*** Calculates the number of occurrences of the sub string to search for
	 *  within the string to search
	 * 
	 * This method does not compare data types
	 * 
	 * @param stringToSearch the string to search within
	 * @param valueToSearchFor the substring to search for
	 * @return int value
	 */
	public static int getNumberOfOccurrences(String stringToSearch, String valueToSearchFor)
	{
		// Counts matches that do not overlap by jumping past each one: "aaaa" with "aa" gives 2.
		// Null or empty arguments give 0.
		int returnValue = 0;
		
		// If both string are not null or blank
		if (!isNullOrBlank(stringToSearch) && !isNullOrBlank(valueToSearchFor))
		{
			// Search for the substring within the string
			int index = 0;
			final int valueToSearchForLength = valueToSearchFor.length();
			// Ends because index only grows, and indexOf returns -1 once index is past the last
			// position where a match could begin.
			while (index >= 0)
			{
				// Search for the substring
				index = indexOf(stringToSearch, valueToSearchFor, index);
				if (index >= 0)
				{
					// Otherwise, increase the count of occurrences and set the index
					//  to look further in the string
					returnValue++;
					index += valueToSearchForLength;
				}
			}
		}
		
		return returnValue;
	}

	/*** Calculates and returns the number of occurrences of an end of line
	 *  sequence within a string.
	 * 
	 * This method accounts for either a combination of single or multiple characters
	 *   or singles for end of lines. An end of line would be 1 or 2 characters from
	 *   the list of '\r' and '\n'
	 * 
	 * @param value is the string to search within
	 * @return an int value
	 */
	public static int getNumberOfOccurencesOfEndOfLine(String value)
	{
		// Counts \r and \n characters, but a two-character pair accepted by isEndOfLine(String),
		// "\r\n" or "\n\n", counts as one line end. "\n\r" is not such a pair and counts as two.
		// "a\r\nb\rc" gives 2, and "\n\n\n" also gives 2, because the first two pair up and the
		// third stands alone.
		int returnValue = 0;
		
		// If there is a value to evaluate
		if (hasEndOfLine(value))
		{
			final int length = value.length();
			for (int index = 0; index < length; index++)
			{
				// Cycle through looking for the end of line marker and increase
				//  the count of lines found for each occurrence
				final char valueChar = value.charAt(index);
				final boolean isEndOfLine = isEndOfLine(valueChar);
				if (isEndOfLine)
				{
					returnValue++;
					
					String valueString = "";
					
					// If there is another character to evaluate
					if (index + 1 < length)
					{
						// Create a string with all of the characters combined
						valueString = "" + valueChar + value.charAt(index + 1);
					}
					
					// Skipping the second character of a pair stops it from starting a new pair,
					// which is why three \n in a row count as two.
					if (isEndOfLine(valueString))
					{
						// Increase the index by one since the end of line
						//  character was discovered multiple times
						index++;
					}
				}
			}
		}
		
		return returnValue;
	}

	/*** Gets the string representation of a byte array
	 * 
	 * This method returns '' if the buffer is null
	 * 
	 * @param buffer - content to convert
	 * @return String
	 */
	public static String getString(byte[] buffer)
	{
		// If the length has been specified, then set it
		int valueInt = 0;
		if (buffer != null)
		{
			valueInt = buffer.length;
		}
		
		String returnValue = getString(buffer, valueInt);

		return returnValue;
	}

	/*** Gets the string representation of a byte array
	 * 
	 * This method returns '' if the buffer is null
	 * 
	 * @param buffer - content to convert
	 * @return String
	 */
	public static String getString(byte[] buffer, int length)
	{
		// Call the extended version starting at the beginning
		int valueInt = 0;
		String returnValue = getString(buffer, valueInt, length);

		return returnValue;
	}
	
	/*** Gets the string representation of a byte array
	 * 
	 * This method returns '' if the buffer is null
	 * 
	 * @param buffer - content to convert
	 * @param offset - starting index position
	 * @param length - number of bytes to evaluate
	 * @return String
	 */
	public static String getString(byte[] buffer, int offset, int length)
	{
		// If the buffer is not null and has a positive length
		String returnValue = "";
		// Returns "" unless the whole range from offset to offset + length - 1 lies inside a
		// non-empty buffer; length 0 also gives "". Decoding uses the platform default charset.
		if (!CollectionUtilities.isNullOrEmpty(buffer) && (offset >= 0) && (length > 0) &&
			((offset + length) <= buffer.length))
		{
			returnValue = new String(buffer, offset, length);
		}
		
		return returnValue;
	}
	
	/*** Gets the string representation of a char array
	 * 
	 * This method returns '' if the buffer is null
	 * 
	 * @param buffer - content to convert
	 * @return String
	 */
	public static String getString(char[] buffer)
	{
		// If the length has been specified, then set it
		int valueInt = 0;
		if (buffer != null)
		{
			valueInt = buffer.length;
		}
		
		String returnValue = getString(buffer, valueInt);

		return returnValue;
	}

	/*** Gets the string representation of a char array
	 * 
	 * This method returns '' if the buffer is null
	 * 
	 * @param buffer - content to convert
	 * @return String
	 */
	public static String getString(char[] buffer, int length)
	{
		// Call the extended version starting at the beginning
		int valueInt = 0;
		String returnValue = getString(buffer, valueInt, length);

		return returnValue;
	}
	
	/*** Gets the string representation of a char array
	 * 
	 * This method returns '' if the buffer is null
	 * 
	 * @param buffer - content to convert
	 * @param offset - starting index position
	 * @param length - number of characters to evaluate
	 * @return String
	 */
	public static String getString(char[] buffer, int offset, int length)
	{
		// If the buffer is not null and has a positive length
		String returnValue = "";
		// Same range rule as the byte version; the characters are copied without decoding.
		if (!CollectionUtilities.isNullOrEmpty(buffer) && (offset >= 0) && (length > 0) &&
			((offset + length) <= buffer.length))
		{
			returnValue = new String(buffer, offset, length);
		}
		
		return returnValue;
	}
	
	/*** Gets the string representation of a StringBuffer
	 * 
	 * This method returns '' if the buffer is null
	 * 
	 * @param value the value to get the string value for
	 * @return String
	 */
	public static String getString(StringBuffer value)
	{
		String returnValue = (value != null ? value.toString() : "");
		
		return returnValue;
	}

	/*** Returns a String representation of the input where the delimited characters are taken
	 *  out and the resulting character is made uppercase.
	 * 
	 * @param value  String that represents the string
	 * @return a string value that is capitalized and without the delimited words
	 */
	public static String getStringCamelized(String value)
	{
	    String deliminator = null;
	    String returnValue = getStringCamelized(value, deliminator);
	    return returnValue;
	}
	
	/*** Returns a String representation of the input where the delimited characters are taken
	 *  out and the resulting character is made uppercase.
	 * 
	 * @param value  String that represents the string
	 * @return a string value that is capitalized and without the delimited words
	 */
	public static String getStringCamelized(String value, String deliminator)
	{
		// A null or empty value is returned as is. StringTokenizer does the splitting, so each
		// character of deliminator separates words and runs of delimiters give no empty words:
		// "hello__again" gives "HelloAgain". Only the first character of each word is uppercased;
		// the rest keep their case, and the first word is capitalized too.
		String returnValue = value;
		
		// If there is a string value
		if (!isNullOrBlank(value))
		{
			if (deliminator == null) deliminator = "_";
		    final List list = getStringsAsList(value, deliminator);
		    
		    // Loop through the values and uppercase the resulting
		    Iterator iterator = list.iterator();
		    returnValue = "";
		    
		    while (iterator.hasNext())
		    {
		        // Obtain the string
		        String valueString = (String)iterator.next();
		        
		        // If there is no value
		        if (isNullOrBlank(valueString))
		        {
		            // Set it to blank
		            valueString = "";
		        }
		        else if (valueString.length() > 1)
		        {
		            // Otherwise, if there is more than one value, then uppercase the first
		            //  character and append the rest of the string
		            valueString = "" + Character.toUpperCase(valueString.charAt(0)) + valueString.substring(1);
		        }
		        else
		        {
		            // Just re-capitalize the first character
		            valueString = "" + Character.toUpperCase(valueString.charAt(0));
		        }
		        
		        // Append to the return value
		        returnValue = returnValue + valueString;
		    }
		}
		
		return returnValue;
	}
	
	/*** Returns the provided string in a non-camelized format by separating out each
	 *  new word by a deliminator. The default is to use the underscore ('_')
	 *  
	 * The value 'HelloAgain' would be returned as 'hello_again'
	 * 
	 * @param value the string value
	 * @return String
	 */
	public static String getStringUncamelized(String value)
	{
	    String deliminator = null;
	    String returnValue = getStringUncamelized(value, deliminator);
	    return returnValue;
	}

	/*** Returns the provided string in a non-camelized format by separating out each
	 *  new word by a deliminator. The default is to use the underscore ('_')
	 * 
	 * The value 'HelloAgain' would be returned as 'hello_again'
	 * 
	 * @param value the string value
	 * @return String
	 */
	public static String getStringUncamelized(String value, String deliminator)
	{
	    // If the deliminator is null
	    if (deliminator == null) { deliminator = "_"; }
	    
		// value must not be null, since value.length() is called without a check. Every uppercase
		// letter after position 0 gets its own deliminator, so "HTTPServer" gives
		// "h_t_t_p_server". Characters that are not uppercase pass through unchanged.
		String returnValue = "";
		
		// Loop around the characters
		final int length = value.length();
		if (length > 0)
		{
			for (int index = 0; index < length; index++)
			{
				// Obtain the character and determine if it is capitalized
				char valueChar = value.charAt(index);
				final boolean isUppercase = Character.isUpperCase(valueChar);
				
				// If capitalized, then a deliminator is necessary unless it is
				//  in the first position
				final boolean addDeliminator = (isUppercase && index > 0);
				
				// If it is upper case then lowercase it
				if (isUppercase) valueChar =  Character.toLowerCase(valueChar);
				
			    // Append to the return value
			    returnValue = returnValue + (addDeliminator ? deliminator : "") + valueChar;
				
			}
		}
		
		return returnValue;
	}
	
	/*** This method retrieves the substring of some String between a beginning
	 *  and ending index position
	 * 
	 * @param valueString the string value to search in
	 * @param beginIndex the start index of the search (0 based)
	 * @param endIndex the end index of the search; when it is (<=0) or beyond
	 *  the length then the endIndex will be the end of the string.
	 * @return String
	 */
	public static String getSubString(String valueString,int beginIndex, int endIndex)
	{
	    // A null or empty input is returned as is. A negative beginIndex counts as 0, and a
	    // beginIndex past the end gives "". An endIndex <= 0 or beyond the length means the end of
	    // the string, so ("abcdef", 2, 0) gives "cdef". A positive endIndex must not be below
	    // beginIndex, or substring throws.
	    String returnValue = valueString;

	    // If there is a value to evaluate
	    if (!isNullOrBlank(returnValue))
	    {
			int length = returnValue.length();

			// Determine the begin index
			beginIndex = (beginIndex > 0 ? beginIndex : 0);
			if (beginIndex > length)
			{
				returnValue = "";
			}
			else
			{
				// Determine the end index
				endIndex = (endIndex > 0 && endIndex <= length ? endIndex : length);
				
				// Get the value
				returnValue = returnValue.substring(beginIndex, endIndex);
			}
	    }

		return returnValue;
	}

	/*** This method returns the input string with any leading or trailing
	 *  blank characters removed.
	 * 
	 * The characters excluded are: 10 for new line, 13 for an enter,
	 * 	32 for a space, and 9 for a tab. If there is only non printable
	 * 	characters then it will return ''.
	 * 
	 * For example, passing 'bella' with leading and trailing spaces would
	 *  result in a response of 'bella'
	 * 
	 * @param originalString the string to trim
	 * @return String
	 */
	public static String getTrimmedString(String originalString)
	{
		// Only space, \n, \r and \t are trimmed; other whitespace and control characters stay.
		// Null, empty or all-blank input gives "", never null.
		String returnValue = "";

		// If there is a string to trim
		if (!isNullOrBlank(originalString))
		{
		    // Define base variables
		    boolean hasNonBlank = false;
			final int length = originalString.length();
			
			char currentChar;			
			// Both scans are do-while loops. charAt(0) and charAt(length - 1) are in range because
			// the blank check above guarantees length >= 1.
			int currentIndex = 0;
			int startIndex = -1;	
			int endIndex = -1;	
		    
			// Look for blank characters from the beginning of the string looking for
		    //  a value that is not a blank character

		    do
		    {
		        // Obtain the character at the indicated position
		        currentChar = originalString.charAt(currentIndex);
		        
		        // If the character is not blank
		        if (currentChar != ' ' && currentChar != '\n' && currentChar != '\r' && currentChar != '\t')
		        {
		            // Set that there was at least one valid character and obtain its position
		            hasNonBlank = true;

					startIndex = currentIndex;
					break;
		        }
		        
		        // If the maximum has been reached then break out of this loop
			} while (++currentIndex < length);
			
			// endIndex is exclusive, so the backward scan stores currentIndex + 1 when it finds
			// the last non-blank character.
			currentIndex = length - 1;
			
			// Perform the same logic as previously, except backwards
		    do
		    {
		        // Obtain the character at the indicated position
		        currentChar = originalString.charAt(currentIndex);
		        
		        // If the character is not blank
		        if (currentChar != ' ' && currentChar != '\n' && currentChar != '\r' && currentChar != '\t')
		        {
		            // Obtain its position from the back
					endIndex = currentIndex + 1;
					break;
		        }
		        
		        // If the minimum has been reached then break out of this loop
			} while (--currentIndex >= 0);
		    
			if (hasNonBlank)
			{
				startIndex = (startIndex >= 0 ? startIndex : 0);
				endIndex = (endIndex >= 0 ? endIndex : length);
				
				returnValue = originalString.substring(startIndex, endIndex);
			}
		}

		return returnValue;
	}
	
	/*** This method returns the input string with any leading or trailing
	 *  occurrences of charValue removed.
	 * 
	 * @param originalString the string to trim
	 * @return String
	 */

	public static String getTrimmedString(String originalString, char charValue)
	{
		// Convert the character to a string and then call the same method
		Character characterValue = new Character(charValue);
	    String returnValue = getTrimmedString(originalString, characterValue);
		return returnValue;
	}

	/*** This method returns the input string with any leading or trailing
	 *  occurrences of characterValue removed.
	 * 
	 * For example, passing 'bella' with leading and trailing spaces would
	 *  result in a response of 'bella'
	 * 
	 * @param originalString the string to trim
	 * @return String
	 */
	public static String getTrimmedString(String originalString, Character characterValue)
	{
		String returnValue = originalString;

		// If the character is not null
		if (characterValue != null)
		{
			String stringValue = "" + characterValue.charValue();
			returnValue = getTrimmedString(originalString, stringValue);
		}
		
		return returnValue;
	}
	
	/*** This method returns the input string with any leading or trailing
	 *  occurrences of terminalString removed.
	 * 
	 * For example, passing 'bella' with leading and trailing spaces would
	 *  result in a response of 'bella'
	 * 
	 * @param originalString the string to trim
	 * @return String
	 */
	public static String getTrimmedString(String originalString, String terminalString)
	{
	    String returnValue = getTrimmedString(originalString, terminalString, true, true);
	    return returnValue;
	}
	
	/*** This method returns the string passed in with the option of removing the
	 *  terminalString at the beginning of the string and the end of the string.
	 * 
	 * For example, passing 'bella' with leading and trailing spaces would
	 *  result in a response of 'bella'
	 * 
	 * @param originalString the string to trim
	 * @param trimBeginning indicates whether the start of the string should be trimmed
	 * @param trimEnd indicates whether the end of the string should be trimmed
	 * @return String
	 */
	public static String getTrimmedString(String originalString, String terminalString,
	    boolean trimBeginning, boolean trimEnd)
	{
		// Removes every repeated copy, not just one: "xxabxx" with "x" gives "ab", and "ababcab"
		// with "ab" gives "c". A null or empty originalString or terminalString returns
		// originalString unchanged. A string made only of copies, such as "xx", ends up "",
		// because startsWith fails on the empty string and stops the loop.
		String returnValue = originalString;

		// If there is both a string and terminator to be removed
		if (!isNullOrBlank(originalString) && !isNullOrBlank(terminalString))
		{
			// If the strings are equal
			if (returnValue.equals(terminalString))
			{
				// Then the result is blank
				returnValue = "";
			}
			else
			{
				// Determine the length of the stop string
				int terminalStringLength = terminalString.length();

				// If the value starts with the terminal string
				if (trimBeginning && returnValue.startsWith(terminalString))
				{
					// Trim the beginning
					while (returnValue.startsWith(terminalString))
					{
						// Obtain the value beyond the terminal string
						returnValue = returnValue.substring(terminalStringLength);
					}
				}

				// If the value ends with the terminal string
				if (trimEnd && returnValue.endsWith(terminalString))
				{
					// Indicate the ending index
					int endIndex = returnValue.length();
					
					// Trim the end
					while (returnValue.endsWith(terminalString))
					{
						// Look within the string beyond the terminal string
						endIndex = returnValue.length() - terminalStringLength;
						
						// Obtain the relevant value
						returnValue = returnValue.substring(0, endIndex);
					}
				}
			}
		}
		
		return returnValue;
	}
	
	
	/*** This method returns the unquoted version of the string value
	 *  (the string without leading or starting quotes around it).
	 * 
	 * @param value the string to unquote
	 * @return String
	 */
	public static String getUnquotedString(String value)
	{
		// Each pass strips all leading and trailing copies of the quote character found at the
		// start, then checks again, so nested quotes of either kind come off in turn. "'x'"
		// wrapped in double quotes loses the double quotes first, then the single ones, and gives
		// x. A lone quote character counts as quoted and becomes "". Every pass removes at least
		// one character, so the loop ends.
		boolean removeQuoteAgain = isQuoted(value);
		while (removeQuoteAgain)
		{
			// Determine the terminater string
			String terminalString = (value.startsWith(QUOTE_DOUBLE_STRING) ?
				QUOTE_DOUBLE_STRING :
				QUOTE_SINGLE_STRING);
			value = getTrimmedString(value, terminalString);
			removeQuoteAgain = isQuoted(value);
		}
		return value;
	}
	
	/*** This method indents the string value past 1 tab of 4 spaces. See
	 * 	indent(String, int)
	 *
	 * @param value String that needs to be indented
	 * @return a String value of the input value preceded by 4 spaces and
	 *			with an '\r\n' set at the end of each lin
	 */
	public static String indent(String value)
	{
		int indentactionCount = 1;
		String returnValue = indent(value, indentactionCount);
		
		return returnValue;
	}
	
	/*** This method indents the string value passed past indentationCount 
	 * 	of 4 spaces. If there is more than one line in the string then each line 
	 * 	is indented using \r\n as a delimiter
	 *
	 * @param value String that needs to be indented
	 * @param indentationCount int the number of times (x4) the output should be indented
	 * @return a String value of the input value preceded by the number
	 *			of indentations  and with an '\r\n' set at the end of each line
	 */
	public static String indent(String value, int indentationCount)
	{
		// A null or empty value is returned unchanged. Lines are split as BufferedReader.readLine
		// splits them, at \n, \r or \r\n. Each line gets 4 * indentationCount spaces, and the
		// lines are joined with \r\n, so a trailing line end is dropped. indent("a\nb", 1) gives "
		// a\r\n    b". A count of 0 or less adds no spaces.
		String returnValue = value;
		
		// If the value is not null or blank
		if ( !isNullOrBlank(value) )
		{
			String valueString = null;
			
			// Get a character buffer reader to look through the lines
			BufferedReader reader = new BufferedReader(new StringReader(value));
			
			// Define local variables
			final String indentString = getStringRepeated("    ", indentationCount);
			returnValue = "";
			boolean firstRead = true; 

			do
			{
				// Obtain the next line of data
				try
				{
					valueString = reader.readLine();
				}
				catch (Throwable t)
				{
					break;
				}
				
				// If there is a valid line
				if (valueString != null)
				{
					// If it is the first read
					if (firstRead)
					{
						// Turn it off
						firstRead = false;
					}
					else
					{
						// Otherwise, append the new line characters
						returnValue = returnValue + NEW_TEXT_LINE;
					}
					
					// Append the indentation and value
					returnValue = returnValue + indentString + valueString;
				}
			}
			while (valueString != null);
		}
		
		return returnValue;
	}

	/*** Returns a boolean that indicates whether the value provided as an argument
	 * 	has any new line values within it.
	 * 
	 * @param the string to examine
	 * @return boolean
	 */
	public static boolean hasEndOfLine(String value)
	{
		// True when value holds at least one \r or \n anywhere; null gives false.
		boolean returnValue = (value == null ? false : 
			(containsValue(value, "\r") || containsValue(value, "\n") ||
			 containsValue(value, "\r\n") || containsValue(value, "\n\r")));
		
		return returnValue;
	}
	
	/*** Looks for a matching index within the string provided. The matching index
	 *  is based upon the search value being provided as an exact matching string
	 *  within the value string provided.
	 * 
	 * @param inputString
	 * @param searchValue
	 * @return int value of the requested index position
	 */
	public static int indexOf(String inputString, String searchValue)
	{
		int returnValue = indexOf(inputString, searchValue, 0);
		return returnValue;
	}

	/*** Looks for a matching index within the string provided. The matching index
	 *  is based upon the search value being provided as an exact matching string
	 *  within the value string provided.
	 * 
	 * @param inputString
	 * @param searchValue
	 * @param indexStart the start of the position for index search
	 * @return int value of the requested index position
	 */
	public static int indexOf(String inputString, String searchValue, int indexStart)
	{
		// Plain character-by-character search. Returns -1 when either string is null or empty, or
		// when indexStart is past the last position where a match could begin. A negative
		// indexStart counts as 0. indexOf("abcabc", "bc", 2) gives 4.
		int returnValue = -1;
		
		if (indexStart < 0) { indexStart = 0; }

		// If there is a value to evaluate and a check string to verify against
		if (!isNullOrBlank(inputString) && !isNullOrBlank(searchValue) &&
			(indexStart >= 0 && indexStart <= inputString.length() - searchValue.length()))
		{
			// Start checking the value at the current starting index
			final int inputLength = inputString.length();
			for (int outerIndex = indexStart; (outerIndex < inputString.length()) && (returnValue < 0); outerIndex++)
			{
				// Loop through the search value string to see if it is contained within the
				//  input string
				for (int innerIndex = 0; innerIndex < searchValue.length(); innerIndex++)
				{
					// Definte variables
					char inputChar;
					char searchChar;
					int charAtIndex;

					// Determine if there is a character to look at within the input string
					charAtIndex = outerIndex + innerIndex;
					if (charAtIndex >= inputLength)
					{
						// Otherwise, there are no more characters left
						break;
					}

					// Obtain the specific character from the input and check strings
					inputChar = inputString.charAt(charAtIndex);
					searchChar = searchValue.charAt(innerIndex);
		
					// Compare the character position between the two strings
					if (inputChar != searchChar)
					{
						// If there is a mismatch then stop searching
						break;
					}

					// A match is recorded only after the last search character compares equal.
					// Setting returnValue >= 0 also ends the outer loop at the first match.
					if (innerIndex + 1 == searchValue.length())
					{
						returnValue = outerIndex;
					}
				}
			}
		}
		
		return returnValue;
	}
	
	/** Returns the first index of an end of line within the string provided
	 * @param input - the string to examine
	 * @return int - the index of the string
	 */
	public static int indexOfEndOfLine(String input)
	{
		int index = 0;
		int returnValue = indexOfEndOfLine(input, index);
		return returnValue;
	}
	
	/** Returns the first index of an end of line within the string provided
	 *  starting at the index given
	 * @param input - the string to examine
	 * @param index - the position to start the search at
	 * @return int - the index of the string
	 */
	public static int indexOfEndOfLine(String input, int index)
	{
		// Keeps the smallest index found among the four end-of-line forms. Each two-character form
		// starts with \r or \n, so the result is the position of the first \r or \n at or after
		// index: "ab\r\ncd" gives 2. Null or empty input, or a negative index, gives -1.
		int returnValue = -1;
		
		// If there is a value and it is not negative then 
		if (!isNullOrBlank(input) && index > -1)
		{
			// Check the index of an end of line
			int valueInt = indexOf(input,"\n", index);
			if (valueInt > -1 && (returnValue == -1 || (returnValue > -1 && valueInt < returnValue)))
			{
				returnValue = valueInt;
			}
	
			// Define a variable to hold integer values for determining the lowest end of line
			valueInt = indexOf(input, "\n\r", index);
			if (valueInt > -1 && (returnValue == -1 || (returnValue > -1 && valueInt < returnValue)))
			{
				returnValue = valueInt;
			}
	
			// Check the index of an end of line
			valueInt = indexOf(input, "\r\n", index);
			if (valueInt > -1 && (returnValue == -1 || (returnValue > -1 && valueInt < returnValue)))
			{
				returnValue = valueInt;
			}
	
			// Check the index of an end of line
			valueInt = indexOf(input, "\r", index);
			if (valueInt > -1 && (returnValue == -1 || (returnValue > -1 && valueInt < returnValue)))
			{
				returnValue = valueInt;
			}
		}
		
		return returnValue;
	}

	/** Determines if the character provided is a new line or end of line based upon a
	 *  combination of the characters
	 * @param value - the single character
	 * @return boolean
	 */
	public static boolean isEndOfLine(char valueChar)
	{
	    boolean returnValue = (valueChar == '\r' || valueChar == '\n');
		return returnValue;
	}

	/** Determines if the value provided is a new line or end of line based upon a
	 *  combination of the characters
	 * @param value - the string value
	 * @return boolean
	 */
	public static boolean isEndOfLine(String value)
	{
		// The only two-character forms accepted are "\r\n" and "\n\n". "\n\r" is rejected here,
		// unlike in isNewLine, and getNumberOfOccurencesOfEndOfLine relies on this set when it
		// pairs characters.
		boolean returnValue;
		
		// Determine the length of the value
		int length = getLength(value);
		if (length == 1)
		{
			// Determine if this is the end of line character
			returnValue = isEndOfLine(value.charAt(0));
		}
		else if (length == 2)
		{
			// Determine if this is the combination of "\r\n" or "\n\n"
			returnValue = "\r\n".equals(value) || "\n\n".equals(value);
		}
		else
		{
			// It is not an end of line
			returnValue = false;
		}

		return returnValue;
	}
	
	/** Determines if the value provided matches some sort of new line value
	 * @return boolean value
	 * @param String value
	 */
	public static boolean isNewLine(String value)
	{
		// True only for exactly one of "\n", "\r", "\n\r" or "\r\n"; anything longer or with other
		// content is false.
		boolean returnValue = false;
		
		// If there is a value to evaluate
		if (!isNullOrBlank(value))
		{
			returnValue = 
				"\n".equals(value) || "\r".equals(value) ||
				"\n\r".equals(value) || "\r\n".equals(value);
		}

		return returnValue;
	}
	
	/*** This method determines if the String provided is null or
	 * 	empty (it has a length of zero).
	 * 
	 * @param value String to evaluate
	 * @return boolean result
	 */
	public static boolean isNullOrBlank(String value)
	{
	    // Only null and "" count; whitespace such as " " does not. Most methods here use this test
	    // for their empty-input branch.
	    boolean returnValue = (value == null || "".equals(value));
		return returnValue;
	}
	

	/*** This method determines if two strings are equal or not.
	 * (null and null is equal)
	 * 
	 * @param stringA String to evaluate
	 * @param stringB String to evaluate
	 * @return boolean result
	 */
	public static boolean isEqual(String stringA, String stringB)
	{
		// Two nulls are equal, and null never equals a string.
		boolean returnValue = true;
		if ((stringA != null) && (stringB == null))
		{
			returnValue = false;
		}
		else if ((stringA == null) && (stringB != null))
		{
			returnValue = false;
		}
		else if ((stringA != null) && (stringB != null))
		{
			returnValue = stringA.equals(stringB);
		}
		return returnValue;
	}

	/*** This method determines if two strings are equal or not irrespective of the case.
	 * (null and null is equal)
	 * 
	 * @param stringA String to evaluate
	 * @param stringB String to evaluate
	 * @return boolean result
	 */
	public static boolean isEqualIgnoreCase(String stringA, String stringB)
	{
		// Two nulls are equal, and null never equals a string.
		boolean isEqual = true;
		if ((stringA != null) && (stringB == null))
		{
			isEqual = false;
		}
		else if ((stringA == null) && (stringB != null))
		{
			isEqual = false;
		}
		else if ((stringA != null) && (stringB != null))
		{
			isEqual = stringA.equalsIgnoreCase(stringB);
		}
		
		return isEqual;
	}
	

	/*** This method determines whether or not the value passed into the method
	 *  is quoted or not.
	 * 
	 * @param value
	 * @return boolean
	 */
	public static boolean isQuoted(String value)
	{
		// Both ends must carry the same quote character. A lone quote character counts as quoted,
		// because it both starts and ends the string.
		boolean returnValue =
			!isNullOrBlank(value) &&
			((value.startsWith(QUOTE_DOUBLE_STRING) && value.endsWith(QUOTE_DOUBLE_STRING)) || 
			(value.startsWith(QUOTE_SINGLE_STRING) && value.endsWith(QUOTE_SINGLE_STRING)) );
		return returnValue;
	}

	/*** This method removes the dashes from a string value. This is a convenience
	 *  method and is equivalent to using the replace( String, String, String) method
	 *  and replacing the dashes with ''.
	 * 
	 * @param originalString
	 * @return String
	 */
	public static String removeDashes(String originalString)
	{
		// Null and "" are returned as is; otherwise every "-" is dropped.
		String returnValue = (isNullOrBlank(originalString) == false ?
			replace(originalString, DASH_STRING, BLANK_STRING) :
			originalString);
		return returnValue;
	}
	
	/*** This method replaces an old string with the new string values for
     *  the input string.
     *  
     * @param input String the value to be evaluated
     * @param oldString String
     * @param newString String
	 * @return String
	 */
	public static String replace( String input, String oldString, String newString )
	{
	    // Null or empty input, or a null oldString or newString, returns input unchanged.
	    // Replacement runs left to right without overlap: ("aaa", "aa", "b") gives "ba". An empty
	    // oldString finds no match in the loop below and leaves input unchanged.
	    String returnValue = input;
	    
	    // If the old string is contained in the input string
		if (!isNullOrBlank(input) && (oldString != null && newString != null) &&
		    input.length() >= oldString.length() && input.indexOf(oldString) >= 0)
		{
			// If they are equal
			if (input.equals(oldString))
			{
				// Set the result
				returnValue = newString;
				
			}
			else
			{
				int index = 0;
				int indexLast = 0;
				final int inputLength = input.length();
				final int oldStringLength = oldString.length();
				returnValue = "";
				
				do
				{
					index = indexOf(input, oldString, indexLast);
					if (index >= 0)
					{
						returnValue = returnValue + input.substring(indexLast, index) + newString;
						indexLast = index + oldStringLength;
					}
					else
					{
						// Appends the text after the last match; skipped when the last match ended
						// exactly at the end of input.
						if (indexLast < inputLength)
						{
							returnValue = returnValue + input.substring(indexLast, inputLength);
						}
					}
				}
				while (index >= 0);
			}
		}
		return returnValue;
	}
		
	/*** This method looks through the string provided to find some substring
	 *  and then return the substring after the desired string.
	 * 
	 * This method will return null if the value can not be found.
	 * 
	 * @param textToSearch originating string of characters
	 * @param textToSearchFor the text to find within the body of the string
	 * @return String
	 */
	public static String getStringAfter(String textToSearch, String textToSearchFor)
	{
		// A null or empty marker returns textToSearch itself. A null or empty textToSearch returns
		// null. A marker equal to textToSearch, or at least as long, returns "". A marker that is
		// not found returns null. ("key=value", "=") gives "value", and a marker at the very end
		// gives "".
		String returnValue = null;
		
		// If the text to find is null or blank then return the originating string
		if (isNullOrBlank(textToSearchFor))
		{
			returnValue = textToSearch;
		}
		else if (!isNullOrBlank(textToSearch))
		{
			// If the strings are equal or the length is equal, then return ''
			if (isEqual(textToSearch, textToSearchFor) == false && (textToSearchFor.length() < textToSearch.length()))
			{
				// Get the index of the term
				int index = indexOf(textToSearch, textToSearchFor);
				if (index > -1)
				{
					index = index + textToSearchFor.length();
					returnValue = textToSearch.substring( index );
				}
			}
			else
			{
				returnValue = "";
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Allows for byte array to be converted to a String of hexBytes
	 * @param buffer - the buffer to convert
	 * @return String
	 */
	public static String getStringAsHex(byte[] buffer)
	{
		String returnValue;
		
		// null maps to null and an empty array to "", so callers can tell the two apart.
		if (buffer == null)
		{
			returnValue = null;
		}
		else if (buffer.length == 0)
		{
			returnValue = "";
		}
		else
		{
			// Create a string buffer with two characters of space for each byte
			StringBuffer valueStringBuffer = new StringBuffer(buffer.length * 2);
			int valueInt;
			String valueString;
			
			// Loop through each byte to include in the output
			for (int index = 0; index < buffer.length; index++)
			{
				// & 0xff removes sign extension so each byte is 0..255. Values below 16 get a
				// leading 0, so every byte takes exactly two lowercase hex digits: {0x0A, (byte)
				// 0xFF} gives "0aff".
				if ((buffer[index]  & 0xff) < 16)
				{
					// Add a leading 0 to indicate this is a 2 digit format
					valueStringBuffer.append("0"); 
				}
				valueInt = (int) (buffer[index] & 0xff);
				valueString = Long.toString(valueInt, 16);
				valueStringBuffer.append(valueString);
			}
			returnValue = valueStringBuffer.toString(); 
		
		}
		
		return returnValue;
	}
	
	/*** This method looks through the string provided to find some substring
	 *  and then return the substring starting at the beginning of the string
	 *   until the start index of the desired string.
	 * 
	 * This method will return null if the value can not be found.
	 * 
	 * @param textToSearch originating string of characters
	 * @param textToSearchFor the text to find within the body of the string
	 * @return String
	 */
	public static String getStringBefore(String textToSearch, String textToSearchFor)
	{
		// Same result rules as getStringAfter, but keeps the text before the first match:
		// ("key=value", "=") gives "key".
		String returnValue = null;
		
		// If the text to find is null or blank then return the originating string
		if (isNullOrBlank(textToSearchFor))
		{
			returnValue = textToSearch;
		}
		else if (!isNullOrBlank(textToSearch))
		{
			// If the strings are equal or the length is equal, then return ''
			if (isEqual(textToSearch, textToSearchFor) == false && (textToSearchFor.length() < textToSearch.length()))
			{
				// Get the index of the term
				int index = textToSearch.indexOf(textToSearchFor);
				if (index > -1)
				{
					returnValue = textToSearch.substring( 0,index );
				}
			}
			else
			{
				returnValue = "";
			}
		}
		
		return returnValue;
	}
	
	/*** This method looks through the string provided to find some substring
	 *  returning the string between textAfter and textBefore. If either
	 *  textAfter or textBefore can not be found within the string, then
	 *  a null value is returned.
	 * 
	 * @param textToSearch
	 * @param textAfter
	 * @param textBefore
	 * @return String
	 */
	public static String getStringBetween( String textToSearch, String textAfter, String textBefore)
	{
		String returnValue = null;
		
		// textBefore is searched for only in the text after textAfter, so it must follow
		// textAfter: ("[x]", "[", "]") gives "x". A null from the first step stays null.
		returnValue = getStringAfter(textToSearch, textAfter);
		returnValue = getStringBefore(returnValue, textBefore);
		
		return returnValue;
	}

	/*** This method converts the string value passed to a lowercase value
	 * 
	 * This method returns null if the value is null
	 * 
	 * @param value the value to lowercase
	 * @return String
	 */
	public static String getStringLowerCase(String value)
	{
		// Uses the default locale; null passes through.
		String returnValue = (value == null ? value : value.toLowerCase());
		
		return returnValue;
	}
	
	/*** Returns a String representation of a float padded with spaces
	 * 
	 * @param value  float containing the value to be returned as a String
	 * @param spacesToPad  int indicates how many spaces to pad the string.
	 * If a negative value is provided, the result will be in a right justified
	 * manner.
	 * @return a string value with spaces appended or prepended to it.
	 */
	public static String getStringPadded(float value, int spacesToPad)
	{
			// Uses the Float.toString form, so 1.5f becomes "1.5" before padding.
			String returnValue = "" + value;
			returnValue = getStringPadded(returnValue, spacesToPad);
			return returnValue;
	}

	/*** Returns a String representation of a long padded with spaces
	 * 
	 * @param value  long containing the value to be returned as a String
	 * @param spacesToPad  int indicates how many spaces to pad the string.
	 * If a negative value is provided, the result will be in a right justified
	 * manner.
	 * @return a string value with spaces appended or prepended to it.
	 */
	public static String getStringPadded(long value, int spacesToPad)
	{
			String returnValue = "" + value;
			returnValue = getStringPadded(returnValue, spacesToPad);
			return returnValue;
	}

	/*** Returns a String representation of a String padded with spaces
	 * 
	 * @param value  String containing the value to be returned as a String
	 * @param spacesToPad  int indicates how many spaces to pad the string.
	 * If a negative value is provided, the result will be in a right justified
	 * manner.
	 * @return a string value with spaces appended or prepended to it.
	 */
	public static String getStringPadded(String value, int spacesToPad)
	{
			// If there is a string provided then use it, otherwise, obtain the value
			String returnValue = (value != null ? value : "");

			// If there is a value indicated then pad it
			if (spacesToPad != 0)
			{
					// If it is greater than the string method
					final boolean isNegative = spacesToPad < 0;

					// Convert the value to the absolute value
					spacesToPad = Math.abs(spacesToPad);

					// If the padding ammount is larger than the string length
					if (spacesToPad > returnValue.length())
					{
							// Obtain the total
							final int length = (value != null ? spacesToPad - value.length() : 0);

							// Loop through the value
							String valueString = "";
								
							// length is the number of spaces that brings the value up to the
							// absolute spacesToPad. A positive spacesToPad pads on the right, a
							// negative one on the left: ("ab", 5) gives "ab   " and ("ab", -5)
							// gives "   ab". A value already that long is returned unchanged,
							// never cut. A null value gives "" with no padding.
							for (int index = 0; index < length; index++)
							{
									valueString = valueString + " ";
							}

							// Based upon that, append or prepend the string with the information
							returnValue = isNegative ? valueString + returnValue : returnValue + valueString;
					}
			}

			return returnValue;
	}

	/*** This method return a string representation of the character repeated
	 *  a number of times. For example, if the repeatChar is ('a') and it is
	 *  repeated 5 times, then the string 'aaaaa' is returned.
	 * 
	 * @param repeatChar character to repeat
	 * @param timesToRepeat number of times to repeat the character
	 * @return String
	 */
	public static String getStringRepeated(char repeatChar, int timesToRepeat)
	{
		String repeatString ="" + repeatChar;
		String returnValue = getStringRepeated(repeatString, timesToRepeat);
		return returnValue;
	}
	
	/*** This method return a string representation of the character repeated
	 *  a number of times. For example, if the repeatChar is ('a') and it is
	 *  repeated 5 times, then the string 'aaaaa' is returned.
	 * 
	 * @param repeatChar character to repeat
	 * @param timesToRepeat number of times to repeat the character
	 * @return String
	 */
	public static String getStringRepeated(Character repeatChar, int timesToRepeat)
	{
		// A null Character repeats nothing and gives "".
		String repeatString = (repeatChar != null ? "" + repeatChar.charValue() : "");
		String returnValue = getStringRepeated(repeatString, timesToRepeat);
		return returnValue;
	}
	
	/*** This method returns a string representation of a string repeated
	 *  a number of times.
	 * 
	 * For example: the string repeatString ('abc') is repeated
	 *  3 times, then the string 'abcabcabc' is returned.
	 * 
	 * @param repeatString string to repeat
	 * @param timesToRepeat number of times to repeat the character
	 * @return String
	 */
	public static String getStringRepeated(String repeatString, int timesToRepeat)
	{
		// A null or empty repeatString, or timesToRepeat <= 0, gives "".
		String returnValue = "";
		
		if (!isNullOrBlank(repeatString))
		{
			for (int index = 0; index < timesToRepeat; index++)
			{
				returnValue = returnValue + repeatString;
			}
		}

		return returnValue;
	}
		
	/*** This method converts the string value passed to an uppercase value
	 * 
	 * This method returns null if the value is null
	 * 
	 * @param value the value to uppercase
	 * @return String
	 */
	public static String getStringUpperCase(String value)
	{
		String returnValue = (value == null ? value : value.toUpperCase());
		
		return returnValue;
	}
		

	/*** Create a implicit cast of Object to String
	 *
	 * @param collection
	 */
	public static String[] getStrings(Collection collection)
	{
		// stringClass is filled on the first call without locking. Concurrent first calls each
		// store the same String class, so the race only repeats the lookup.
		String[] returnValue = (String[]) CollectionUtilities.getArray(collection, 
			stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass );
		return returnValue;
	}
	
	/** Returns an array of strings from an input string delimited by a string value.
	 * @param value  String that represents the data to be broken out by the delimite parameter
	 * @return a string array of string values separated by the deliminator parameter value
	 */
	public static String[] getStrings(String value, String delimiter)
	{
		List list = getStringsAsList(value, delimiter);
		String[] returnValue = getStrings(list);
		return returnValue;
	}
	
	/** Returns a list of strings from an input string delimited by any numbers of
	 *  spaces, \r or \n characters and returns the resulting list as an iterator
	 * @param value  String that represents the data to be broken out by the delimite parameter
	 * @return an iterator of string values separated by any combination of spaces, \r or \n
	 */
	public static Iterator getStringsAsIterator(String value)
	{
		List list = getStringsAsList(value);
		Iterator returnValue = list.iterator();
		return returnValue;
	}
	
	/** Returns a list of strings from an input string delimited by a string value. This
	 *  method will handle deliminators with multiple characters.
	 * @param value  String that represents the data to be broken out by the delimite parameter
	 * @return an iterator of string values separated by the deliminator parameter value
	 */
	public static Iterator getStringsAsIterator(String value, String delimiter)
	{
		List list = getStringsAsList(value, delimiter);
		Iterator returnValue = list.iterator();
		return returnValue;
	}
	
	/** Returns a list of strings from an input string delimited by any numbers of
	 *  spaces, \r or \n characters.
	 * @param value  String that represents the data to be broken out by the delimite parameter
	 * @return a list of string values separated by any combination of spaces, \r or \n
	 */
	public static List getStringsAsList(String value)
	{
		List returnValue = new ArrayList();
		
		// Obtain the length of the value
		final int valueLength = getLength(value);
		
		// If there is a value
		if (valueLength > 0)
		{
			// Define variables for index calculations
			int indexStart = 0;
			int valueInt1;
			int valueInt2;
			String deliminatorString;
			boolean moreStrings = true;
			
			do
			{
				// Set that there is nothing to evaluate
				deliminatorString = null;

				// Check the index of a space character
				valueInt1 = value.indexOf(" ", indexStart);
				
				// Define a variable when working with integer values for determining the lowest end of line
				valueInt2 = value.indexOf("\r\n", indexStart);

				// If there is no space or the end of line comes before it
				if (valueInt2 > -1 && (valueInt1 == -1 || valueInt2 < valueInt1))
				{
					// Indicate the index and set the deliminator string
					valueInt1 = valueInt2;
					deliminatorString = "\r\n";
				}
				else if (valueInt1 > -1)
				{
					// Indicate the deliminator string
					deliminatorString = " ";
				}
				
				// Check the index of an end of line
				valueInt2 = value.indexOf("\r", indexStart);

				// If this is the first simple end of line character or if it is the
				//  smaller index for the last end of line combination
				if (valueInt2 > -1 && (valueInt1 == -1 || valueInt2 < valueInt1))
				{
					valueInt1 = valueInt2;
					deliminatorString = "\r";
				}

				// Check the index of an end of line
				valueInt2 = value.indexOf("\n", indexStart);

				// If this is the first simple end of line character or if it is the
				//  smaller index for the last end of line combination
				if (valueInt2 > -1 && (valueInt1 == -1 || valueInt2 < valueInt1))
				{
					// Indicate the index and set the deliminator string
					valueInt1 = valueInt2;
					deliminatorString = "\n";
				}
				
				// If a deliminator has yet to be found
				if (deliminatorString == null)
				{
					// The rest of the string, if any, is the last value
					if (indexStart < valueLength)
					{
						returnValue.add(value.substring(indexStart));
					}
					
					// Set the flag to false
					moreStrings = false;
				}
				else
				{
					// Runs of delimiters give no empty values
					if (valueInt1 > indexStart)
					{
						returnValue.add(value.substring(indexStart, valueInt1));
					}

					// Adjust the starting index to be skipping the deliminator string
					indexStart = valueInt1 + deliminatorString.length();
				}
			}
			while (moreStrings);
		}

		return returnValue;
	}
	
	/** Returns a list of strings from an input string delimited by a string value. This
	 *  method will handle deliminators with multiple characters.
	 * @param value  String that represents the data to be broken out by the delimite parameter
	 * @return a list of string values separated by the deliminator parameter value
	 */
	public static List getStringsAsList(String value, String delimiter)
	{
		// A null value gives an empty list. A null or empty delimiter, or one longer than value,
		// gives a one-element list holding value itself, even when value is "". Otherwise each
		// character of delimiter splits and empty tokens are dropped: ("a,,b", ",") gives [a, b],
		// and ("a:b", "::") also splits at ':'.
		List returnValue = new ArrayList();

		// If there is content to evaluate
		if (value != null)
		{
			// If there is no deliminator but there is a string, then it is a single 
			//  item within the list
			if (isNullOrBlank(delimiter))
			{
				returnValue.add(value);
			}
			else
			{
				// Verify there is enough of a number of characters to have a deliminator
				if (delimiter.length() > value.length())
				{
					// Simply add the value
					returnValue.add(value);
				}
				else
				{
					// Use the string tokenizer to create an iterator of content
					StringTokenizer tokenizer = new StringTokenizer(value, delimiter);
					while (tokenizer.hasMoreTokens())
					{
						// Add the next token in the index
						returnValue.add(tokenizer.nextToken());
					}
				}
			}
		}
		
		return returnValue;
	}
	
	/** Returns a String value from an input string delimited by a delimitor entered by the caller.
	 * The method ends after the designated number of tokens (e.g., "a/b/c" would return "a/b" if the
	 * number provided were 2 or just "a" if it were 1.)
	 * @param value  String that represents the data to be broken out by the deliminator parameter
	 * @param deliminator  String that represents a String character to use for the deliminator
	 * @param index  int indicating the index to retrieve the location of
	 * @return a string value
	 */
	public static String getStringTokenizedUpToIndex(String value, String deliminator, int index)
	{
		// With index >= 0 this returns the first index tokens, counted from 1 and joined by the
		// whole deliminator string; index 0, or an index past the number of tokens, gives null.
		// Any negative index returns every token except the last, and null when there is only one
		// token. Tokens come from StringTokenizer, so each character of deliminator splits and
		// empty tokens are dropped: "a//b/c" with "/" and 2 gives "a/b". A null or empty value or
		// deliminator gives null.
		String returnValue = null;

		// If there is a value to be broken out and a deliminator to be used
		if (!isNullOrBlank(value) && !isNullOrBlank(deliminator))
		{
			String valueString = null;
			StringTokenizer tokenizer = new StringTokenizer(value, deliminator);
			int tokenizerIndex = 0;
			String nextToken;

			// Loop through the values until the index is resolved
			while (tokenizer.hasMoreTokens())
			{
				nextToken = tokenizer.nextToken();
				
				// If this is not the last token or a specific index was requested
				if (tokenizer.hasMoreElements() || index >= 0)
				{
					if (valueString != null)
					{
						valueString = valueString + deliminator + nextToken;
						tokenizerIndex++;
					}
					else
					{
						valueString = nextToken;
						tokenizerIndex++;
					}

					// tokenizerIndex counts the tokens already joined, so a match here means
					// valueString holds exactly index tokens.
					if (tokenizerIndex == index) returnValue = valueString;
				}
				else
				{
					returnValue = valueString;
					break;
				}
				
				if (returnValue != null) break;
			}
		}

		return returnValue;
	}

	/** Returns a String value from an input string delimited by a delimitor entered by the caller.
	 * The method ends before the last token in the tokenizer (e.g., "a/b/c" would return
	 * "a/b")
	 * @param value  String that represents the data to be broken out by the deliminator parameter
	 * @param deliminator  String that represents a String character to use for the deliminator
	 * @return a string value
	 */
	public static String getStringTokenizedUpToLastIndex(String value, String deliminator)
	{
		String returnValue = getStringTokenizedUpToIndex(value, deliminator, -1);
		return returnValue;
	}

	/** Returns a String value from an input string delimited by a delimitor designated by the
	 *  caller which is found at the designated index (zero based)
	 * @param value  String that represents the data to be broken out by the deliminator parameter
	 * @param deliminator  String that represents a String character to use for the deliminator
	 * @param index  int indicating the index to retrieve the location of
	 * @return a string value
	 */
	public static String getStringToken(String value, String deliminator, int index)
	{
		// index is zero based, and any negative index selects the last token; an index past the
		// last token gives null. Tokenizing only happens when value is longer than deliminator and
		// contains the whole deliminator string. Otherwise value itself is the only token and is
		// returned for index <= 0. When tokenizing, StringTokenizer splits on each character of
		// deliminator and drops empty tokens: "a/b/c" with "/" gives "b" for 1 and "c" for -1, and
		// "a//b" gives "b" for 1. A value made only of delimiter characters has no tokens and
		// gives null.
		String returnValue = null;

		// If there is a value to be broken out and a deliminator to be used
		if (!isNullOrBlank(value) && !isNullOrBlank(deliminator))
		{
			// If the string is longer than the deliminator
			if (value.length() > deliminator.length())
			{
				if (value.indexOf(deliminator) >= 0)
				{
					StringTokenizer tokenizer = new StringTokenizer(value, deliminator);
					int tokenizerIndex = 0;
					String nextToken = null;

					while (tokenizer.hasMoreTokens())
					{
						nextToken = (String)tokenizer.nextToken();

						// If the index has not been determined based upon the tokenizer index
						if (tokenizerIndex == index) returnValue = nextToken;
						
						// Increase the index
						tokenizerIndex++;
						
						// If they are equal then return the string value and get out
						if (returnValue != null) break;
					}
					
					// If the index requested was from a negative value, then just obtain the
					//  last value stored
					if (index < 0) returnValue = nextToken;
				}
				else
				{
					if (index <= 0)
					{
						returnValue = value;
					}
				}
			}
			else
			{
				if (index <= 0)
				{
					returnValue = value;
				}
			}
		}

		return returnValue;
	}

	/** Returns the first token from the String value provided.
	* @param value  String that represents the data to be broken out by the delimite parameter
	 * @param deliminator  String that represents a String character to use for the deliminator
	 * @return a string value for the first index
	 */
	public static String getStringTokenFirst(String value, String deliminator)
	{
		String returnValue = getStringToken(value, deliminator, 0);
		return returnValue;
	}

	/** Returns the last token from the String value provided using the deliminator provided
	 * @param value  String that represents the data to be broken out by deliminator
	 * @param deliminator  String that represents a String character to use for the delimiter
	 * @return a string value for the last index
	 */
	public static String getStringTokenLast(String value, String deliminator)
	{
		String returnValue = getStringToken(value, deliminator, -1);
		return returnValue;
	}

	/*** This method looks at the string provided to determine if it exists only
	 * on a single line (it doesn't contain \r or \n) or if it contains
	 * more than one line 
	 * 
	 * @param value String to evaluate
	 * @return boolean result
	 */
	public static boolean isSingleLine(String value)
	{
		// null gives false here and in isMultipleLines, so a null counts as neither single nor
		// multiple lines.
		boolean returnValue =
			((value != null) && (((int)value.indexOf('\n') < 0) &&
				((int)value.indexOf('\r') < 0)));
		return returnValue;
	}

	/*** This method looks at the string provided to determine if it exists on
	 *  two or more lines (it contains \r or \n)
	 * 
	 * @param value String to evaluate
	 * @return boolean result 
	 */
	public static boolean isMultipleLines(String value)
	{
		boolean returnValue =
			((value != null) && (((int)value.indexOf('\n') > -1) ||
				 ((int)value.indexOf('\r') > -1)));
		return returnValue;
	}

	/*** Determines if the string being checked starts with a substring.
	 * 
	 * @param stringToCheck -
	 * @param valueToCheckFor -
	 * @return boolean
	 */
	public static boolean startsWith(String stringToCheck, String valueToCheckFor)
	{
		// Same null and empty rules as endsWith.
		boolean returnValue = false;
		
		// If the sequence is not null
		if (stringToCheck != null)
		{
			// If there is no value in the string to check
			if ("".equals(valueToCheckFor))
			{
				// It will trivially evaluate
				returnValue = true;
			}
			else if (valueToCheckFor != null)
			{
				// Otherwise, check the value
				returnValue = stringToCheck.startsWith(valueToCheckFor);
			}
		}
		
		return returnValue;
	}
	
	/*** Determines if the string being checked starts with a substring regardless of case
	 * 
	 * @param stringToCheck
	 * @param valueToCheckFor
	 * @return boolean
	 */
	public static boolean startsWithIgnoreCase(String stringToCheck, String valueToCheckFor)
	{
		// Same null and empty rules as endsWith; both sides are lowercased with the default locale
		// before comparing.
		boolean returnValue = false;
		
		// If the sequence is not null
		if (stringToCheck != null)
		{
			// If there is no value in the string to check
			if ("".equals(valueToCheckFor))
			{
				// It will trivially evaluate
				returnValue = true;
			}
			else if (valueToCheckFor != null)
			{
				// Normalize the values
				final String valueString1 = stringToCheck.toLowerCase();
				final String valueString2 = valueToCheckFor.toLowerCase();
				
				// Otherwise, check the value
				returnValue = valueString1.startsWith(valueString2);
			}
		}
		
		return returnValue;
	}

	/*** This method loads a class by name.
	 *
	 * This method will throw a NoClassDefFoundError if class is not
	 * found.
	 *
	 * @param className 
	 * @return Class object
	 */
	static Class classForName(String className)
	{
		// Turns the checked ClassNotFoundException into an error, so the lookup can sit inside the
		// expression in getStrings without a try block.
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
