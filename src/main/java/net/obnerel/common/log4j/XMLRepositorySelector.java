package net.obnerel.common.log4j;

import org.apache.log4j.spi.RepositorySelector;

/**
 * Configures Log4J settings from an XML configuration <code>Element</code>. Instead of replacing
 * the JVM-wide logger (Log4J default), a separate logging repository is configured for each
 * ClassLoader so that multiple logging configurations can coexist. When no repository exists for
 * the current ClassLoader, the default repository is used.
 *
 */
public final class XMLRepositorySelector
    implements org.apache.log4j.spi.RepositorySelector
{
    /**
     * whether this selector has been installed in the <code>LogManager</code>
     */
    private static boolean initialized = false;

    /**
     * the guard object passed to the <code>LogManager</code> when installing this selector
     */
    private static Object LOGGER_ROOT = org.apache.log4j.LogManager.getRootLogger();

    /**
     * Maps the class loaders to the corresponding repositories.
     */
    private static java.util.Map repositories = java.util.Collections.synchronizedMap(new java.util.HashMap());

    /**
     * the repository to utilize when we can't find an exact match.
     */
    private static org.apache.log4j.spi.LoggerRepository defaultRepository;

    // Constructors *-*-*-*/*-*-*-*/*-*-*-*/*-*-*-*/*-*-*-*/*-*-*-*/*-*-*-*/*-*-*-*/*-*-*-*/*-*-*-

    /**
     * We are a utility class and cannot be instantiated.
     */
    private XMLRepositorySelector()
    {
    }

    // Servicing Methods *-*-*-*/*-*-*-*/*-*-*-*/*-*-*-*/*-*-*-*/*-*-*-*/*-*-*-*/*-*-*-*/*-*-*-*/*-

    /**
     * Configures a new logging hierarchy for the current ClassLoader. On the first call the current
     * repository is kept as the default and this <code>RepositorySelector</code> is installed in the
     * <code>LogManager</code>.
     *
     * <p>A new hierarchy with a root logger at <code>Level.DEBUG</code> is then configured from the
     * given <code>Element</code> and stored for the current ClassLoader, replacing any previous
     * one.</p>
     *
     * @param config the XML configuration <code>Element</code> that holds the info for the XML config
     * @throws RuntimeException if any serious errors occur
     */
    public static synchronized void init(org.w3c.dom.Element config)
        throws RuntimeException
    {
        if (!initialized)
        {
            // The current repository must be captured before the selector is installed. After
            // installation, LogManager asks this selector for its repository, and the default
            // would still be null.
            defaultRepository = org.apache.log4j.LogManager.getLoggerRepository();
            RepositorySelector theSelector = new XMLRepositorySelector();
            // LOGGER_ROOT serves as the guard. Any later attempt to replace the selector must
            // present this same object, or log4j rejects it.
            org.apache.log4j.LogManager.setRepositorySelector(theSelector,LOGGER_ROOT);
            initialized = true;
        }

        org.apache.log4j.Level level    = org.apache.log4j.Level.DEBUG;
        // Each call builds a fresh hierarchy whose root starts at DEBUG. The XML may override that
        // level.
        org.apache.log4j.Logger rootLog = new org.apache.log4j.spi.RootLogger(level);
        org.apache.log4j.Hierarchy hier = new org.apache.log4j.Hierarchy(rootLog);
        // The hierarchy is configured before it is stored, so lookups from this class loader never
        // see it half configured.
        init(config,hier);

        ClassLoader loader = net.obnerel.common.thread.ThreadUtilities.getClassLoader();

        // Replaces any hierarchy already stored for this class loader. The key comes from the same
        // call used in getLoggerRepository, so the two always agree.
        repositories.put(loader,hier);
    }

    /**
     * Configures the given <code>Hierarchy</code> from an <code>Element</code> that contains the
     * configuration to use.
     *
     * @param config the XML configuration <code>Element</code> that holds the info for the XML config
     * @param hierarchy the <code>Hierarchy</code> to configure with the new repository.
     * @throws RuntimeException if any serious errors occur
     */
    private static void init(org.w3c.dom.Element config,org.apache.log4j.Hierarchy hierarchy)
        throws RuntimeException
    {
        org.apache.log4j.xml.DOMConfigurator conf = new org.apache.log4j.xml.DOMConfigurator();
        // DOMConfigurator writes into the given hierarchy only; the default repository is left as
        // it was.
        conf.doConfigure(config,hierarchy);
    }

    /**
     * Retrieves the <code>LoggerRepository</code> for the current <code>ClassLoader</code> as
     * created via the init method.
     *
     * <p>If no repository exists for the current <code>ClassLoader</code>, the default repository
     * is returned.</p>
     *
     * @return the <code>LoggerRepository</code> to utilize for the current <code>ClassLoader</code>
     */
    public org.apache.log4j.spi.LoggerRepository getLoggerRepository()
    {
        // Once the selector is installed, LogManager calls this on every logger lookup. A class
        // loader without its own hierarchy falls back to the repository that was current before
        // installation.
        ClassLoader loader = net.obnerel.common.thread.ThreadUtilities.getClassLoader();

        org.apache.log4j.spi.LoggerRepository repository = (org.apache.log4j.spi.LoggerRepository)repositories.get(loader);

        org.apache.log4j.spi.LoggerRepository returnValue = repository != null ? repository : defaultRepository;

        return returnValue;
    }
}
