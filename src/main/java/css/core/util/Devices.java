package css.core.util;

/**
 * Tells the device's application from the value of the system property css.core.deviceandhwtype, which is
 * APPLICATION or APPLICATION_HARDWARE.
 */
public final class Devices
{
    /** No instances: the class only holds the device checks. */
    private Devices()
    {
    }

    /**
     * Get the application part of the Application/HW combination.
     * 
     * @param appHWCombination
     *            the Application/HW combination.
     * 
     * @return the text before the first underscore, or the whole text when there is none.
     */
    private static String application(String appHWCombination)
    {
        return appHWCombination.split("_", 2)[0];
    }

    /**
     * Determine if the device is an MSBR.
     * 
     * @param appHWCombination
     *            the Application/HW combination.
     * 
     * @return true if the application is MSBR.
     */
    public static boolean isMsBrApplication(String appHWCombination)
    {
        return "MSBR".equals(application(appHWCombination));
    }

    /**
     * Determine if the device is an ISR (site repeater).
     * 
     * @param appHWCombination
     *            the Application/HW combination.
     * 
     * @return true if the application is ISR.
     */
    public static boolean isIsrApplication(String appHWCombination)
    {
        return "ISR".equals(application(appHWCombination));
    }

    /**
     * Determine if the device is a conventional BR.
     * 
     * @param appHWCombination
     *            the Application/HW combination.
     * 
     * @return true if the application is CONVBR.
     */
    public static boolean isConvBrApplication(String appHWCombination)
    {
        return "CONVBR".equals(application(appHWCombination));
    }

    /**
     * Determine if the device is an MSBR3600.
     * 
     * @param appHWCombination
     *            the Application/HW combination.
     * 
     * @return true if the application is MSBR3600.
     */
    public static boolean isMsBR3600Application(String appHWCombination)
    {
        return "MSBR3600".equals(application(appHWCombination));
    }

    /**
     * Determine if the device is an IR3600.
     * 
     * @param appHWCombination
     *            the Application/HW combination.
     * 
     * @return true if the application is IR3600.
     */
    public static boolean isIR3600Application(String appHWCombination)
    {
        return "IR3600".equals(application(appHWCombination));
    }
}
