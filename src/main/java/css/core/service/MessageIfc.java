package css.core.service;

import java.util.List;

/**
 * A request to the device and its reply: a protocol key and named, typed parameters.
 */
public interface MessageIfc
{
    /**
     * Get the protocol key that says what the message asks of the device.
     * 
     * @return the protocol key.
     */
    int getProtocolKey();

    /**
     * Get the parameter names, in the order they were added.
     * 
     * @return the parameter names.
     */
    List<String> getParameterNames();

    /**
     * Get a parameter's value.
     * 
     * @param name
     *            the parameter name.
     * 
     * @return the value, or null when none is set.
     */
    Object getParameterValue(String name);

    /**
     * Set a parameter's value.
     * 
     * @param name
     *            the parameter name.
     * @param value
     *            the value, of the parameter's type.
     */
    void setParameterValue(String name, Object value);
}
