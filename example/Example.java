/*
 * Calls four library helpers in turn and prints each result on its own labelled line: it splits
 * text, parses date text, writes then reads a temporary file, and parses an XML string.
 */
import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import net.obnerel.common.CalendarUtilities;
import net.obnerel.common.IOUtilities;
import net.obnerel.common.TextUtilities;
import net.obnerel.common.XMLUtilities;
import net.obnerel.util.StringUtil;

/**
 * Calls a few of the library's jobs and prints what came back.
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		// Splits on the comma into three entries, red, green and blue.
		List parts = StringUtil.getStringsAsList("red,green,blue", ",");
		System.out.println("split:  " + parts);

		Calendar calendar = CalendarUtilities.getCalendar("2010-03-15 23:23:00");
		System.out.println("date:   " + TextUtilities.getDateTimeString(calendar.getTime()));

		File file = File.createTempFile("example", ".txt");
		IOUtilities.writeToFile("written then read", file);
		System.out.println("file:   " + IOUtilities.getString(file));
		// Removes the temporary file once its content has been printed.
		file.delete();

		Document document = XMLUtilities.getDocument("<order><item>tea</item></order>");
		Element root = document.getDocumentElement();
		System.out.println("xml:    " + XMLUtilities.getChildElementText("item", root));
	}
}
