package css.device.common.util;

/**
 * The device's error codes.
 */
public final class DeviceErrorCodes
{
    /** The lowest code of the device's general error range. */
    private static final int GENERAL_ERROR_RANGE_LOW = -393215;

    /** The highest code of the device's general error range. */
    private static final int GENERAL_ERROR_RANGE_HIGH = -327680;

    /** No instances: the class only holds the range check. */
    private DeviceErrorCodes()
    {
    }

    /**
     * Determine if a code is one of the device's own error codes.
     * 
     * @param errorCode
     *            the code, or null.
     * 
     * @return true if the code lies in the general error range.
     */
    public static boolean isInGeneralErrorRange(Integer errorCode)
    {
        return null != errorCode && errorCode >= GENERAL_ERROR_RANGE_LOW && errorCode <= GENERAL_ERROR_RANGE_HIGH;
    }
}
