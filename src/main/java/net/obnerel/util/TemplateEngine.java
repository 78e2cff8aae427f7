package net.obnerel.util;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Handles the merging of the template with the payload.
 */
public class TemplateEngine 
{
    private static VelocityEngine ve = new VelocityEngine();

    private static final Logger logger = Logger.getLogger(TemplateEngine.class);
    
    private static boolean IS_INITIALIZED = false;
    
    /**
     * Retrieves the template, merges the data with it, and writes the result to the
     * output stream supplied. 
     * 
     * @param templateName   file name of template
     * @param ctx            context holding the data to merge
     * @param writer   output stream for finished, merged document
     */
    protected static void processTemplate(
        String templateName, 
        VelocityContext ctx,
        Writer writer) 
    throws Exception
    {
        if (!IS_INITIALIZED) {
            ve.init(System.getProperty("velocity.configuration"));
            IS_INITIALIZED = true;
        }
        logger.info("Retrieving template: " + templateName);
        Template t = ve.getTemplate(templateName);
        t.merge(ctx, writer);
    }
    
    private static String processTemplate(
        String templateName,
        VelocityContext ctx) 
    throws Exception {
        StringWriter writer = new StringWriter();
        processTemplate(templateName, ctx, writer);
        return writer.toString();        
    }
    
    /**
	 * Merges the given template with the parameters contained in the collection specified
	 * and returns the result as a string.
	 * 
	 * @param templateName file name of template to be merged with data
	 * @param cln contains data as an Object[] of [keyName:referencedObject]
	 * @return String containing the document resulting from merging
	 *         the given data with the specified template.
	 */
	public static String process(String templateName, Collection cln) 
    throws Exception {
		VelocityContext ctx = new VelocityContext();
        for (Iterator it = cln.iterator(); it.hasNext(); ) {
            Object[] pair = (Object[])it.next();
            ctx.put((String)pair[0], pair[1]);
        }
        return processTemplate(templateName, ctx);
    }
    
    /**
     * Merges the given template with the parameters contained in the array specified and 
     * returns the result as a string.
     * 
     * @param templateName file name of template to be merged with data
     * @param params data as [paramName:referencedObject]
     * @return  String containing the document resulting 
     *          from merging of the given data with the specified template.
     * @throws Exception
     */
    public static String process(String templateName, Object[][] params) 
    throws Exception {
        VelocityContext ctx = new VelocityContext();
 		for (int i=0; i<(params.length); i++) {
			ctx.put((String)params[i][0], params[i][1]);
        }
        return processTemplate(templateName, ctx);        
    }
    
    /**
	 * Merges the given template with the key:value pairs in the map
     * and returns the result as a string.
	 * 
	 * @param templateName file name of template to be merged with data
	 * @param map key-value pairs as a map
	 * @return String containing the document resulting from merging
	 *         the given data with the specified template.
	 * @throws Exception
	 */
	public static String process(String templateName, Map map) 
    throws Exception {
		VelocityContext ctx = new VelocityContext();
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry)it.next();
            ctx.put((String)entry.getKey(), entry.getValue());
        }
        return processTemplate(templateName, ctx);
	}
}
