package css.core.service;

/**
 * Converts the values that device messages carry.
 */
public final class Convert
{
    /** No instances: the class only holds the conversions. */
    private Convert()
    {
    }

    /**
     * Read big-endian bytes as an integer. Four bytes give a signed int, so negative codes come back negative.
     * 
     * @param bytes
     *            the bytes, most significant first.
     * 
     * @return the integer.
     */
    public static int toInteger(byte[] bytes)
    {
        int value = 0;
        for (byte b : bytes)
        {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
