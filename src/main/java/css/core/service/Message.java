package css.core.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A device message, with its parameters kept in the order added.
 */
public class Message implements MessageIfc
{
    /** The protocol key. */
    private int protocolKey;

    /** The parameter types by name, in the order added. */
    private final Map<String, Class<?>> parameterTypes = new LinkedHashMap<>();

    /** The parameter values by name. */
    private final Map<String, Object> parameterValues = new HashMap<>();

    /**
     * Add a parameter.
     * 
     * @param name
     *            the parameter name.
     * @param type
     *            the type of its value.
     */
    public void addParameter(String name, Class<?> type)
    {
        parameterTypes.put(name, type);
    }

    /**
     * Set the protocol key.
     * 
     * @param protocolKey
     *            the protocol key.
     */
    public void setProtocolKey(int protocolKey)
    {
        this.protocolKey = protocolKey;
    }

    /** {@inheritDoc} */
    @Override
    public int getProtocolKey()
    {
        return protocolKey;
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getParameterNames()
    {
        return new ArrayList<>(parameterTypes.keySet());
    }

    /** {@inheritDoc} */
    @Override
    public Object getParameterValue(String name)
    {
        return parameterValues.get(name);
    }

    /** {@inheritDoc} */
    @Override
    public void setParameterValue(String name, Object value)
    {
        parameterValues.put(name, parameterTypes.get(name).cast(value));
    }
}
