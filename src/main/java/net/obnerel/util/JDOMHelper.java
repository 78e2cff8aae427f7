package net.obnerel.util;

import java.util.StringTokenizer;

import org.jdom.Element;

/**
 * JDOM utility functions.
 */
public class JDOMHelper
{

	/**
	 * Returns a reference to a child Element that represents the given path.
	 * A path is a dot separated list of element names, where each subsequent
	 * Element is a child of the previous Element. For example:
	 * a.b.c would translate to:<br><br>
	 * &lt;a>&lt;b>&lt;c><br><br>
	 * If at any point in traversing the path there is no child Element, <code>null</code>
	 * is returned.
	 * If there are multiple children with the same tag name, the first one is
	 * chosen.
	 */
	public static Element getChild(Element parent, String path)
	{
		// Consecutive dots yield no empty names, so "a..b" resolves like "a.b"; an empty path
		// returns parent itself.
		StringTokenizer tokens = new StringTokenizer(path, ".");
		while(tokens.hasMoreElements())
		{
			parent = parent.getChild((String) tokens.nextToken());
			if(parent == null)
				return null;

		}
		return parent;
	}
}
