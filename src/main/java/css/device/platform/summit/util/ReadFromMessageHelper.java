package css.device.platform.summit.util;

import css.core.service.MessageIfc;

/**
 * Reads parameter values out of device messages.
 */
public final class ReadFromMessageHelper
{
    /** No instances: the class only holds the readers. */
    private ReadFromMessageHelper()
    {
    }

    /**
     * Get a Byte[] parameter's value as bytes.
     * 
     * @param message
     *            the message.
     * @param name
     *            the parameter name.
     * 
     * @return the bytes, or null when the parameter has no value.
     */
    public static byte[] getByteParameterValueFromMessage(MessageIfc message, String name)
    {
        Byte[] value = (Byte[])message.getParameterValue(name);
        if (null == value)
        {
            return null;
        }
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++)
        {
            bytes[i] = value[i];
        }
        return bytes;
    }
}
