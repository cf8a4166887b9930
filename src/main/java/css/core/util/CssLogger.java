package css.core.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A logger named after the class that uses it, written through java.util.logging.
 */
public final class CssLogger
{
    /** The java.util.logging logger written to. */
    private final Logger logger;

    /**
     * Instantiate a new CssLogger.
     * 
     * @param logger
     *            the java.util.logging logger written to.
     */
    private CssLogger(Logger logger)
    {
        this.logger = logger;
    }

    /**
     * Get the logger of a class.
     * 
     * @param type
     *            the class the logger is named after.
     * 
     * @return the logger.
     */
    public static CssLogger getCssLogger(Class<?> type)
    {
        return new CssLogger(Logger.getLogger(type.getName()));
    }

    /**
     * Log a warning.
     * 
     * @param message
     *            the warning text.
     */
    public void warn(String message)
    {
        logger.warning(message);
    }

    /**
     * Log a warning with its cause.
     * 
     * @param message
     *            the warning text.
     * @param thrown
     *            the cause.
     */
    public void warn(String message, Throwable thrown)
    {
        logger.log(Level.WARNING, message, thrown);
    }

    /**
     * Log an error.
     * 
     * @param message
     *            the error text.
     */
    public void error(String message)
    {
        logger.severe(message);
    }
}
