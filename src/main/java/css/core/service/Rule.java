package css.core.service;

/**
 * A request to the device and what the screen does with its reply.
 */
public abstract class Rule
{
    /**
     * Get the message sent to the device.
     * 
     * @param session
     *            the session.
     * 
     * @return the message.
     */
    public abstract MessageIfc getMessage(SessionIfc session);

    /**
     * Determine if the rule applies; unless overridden, it applies to every device.
     * 
     * @param session
     *            the session.
     * 
     * @return if this rule should be executed.
     */
    public boolean condition(SessionIfc session)
    {
        return true;
    }

    /**
     * Handle the reply.
     * 
     * @param session
     *            the session.
     * @param errorCode
     *            the messaging error code, 0 on success.
     * @param message
     *            the message holding the reply.
     * 
     * @return true when the reply was handled.
     */
    public abstract boolean update(SessionIfc session, int errorCode, MessageIfc message);

    /**
     * Run the rule: when its condition holds, send its message and hand the reply to update.
     * 
     * @param session
     *            the session.
     */
    public void execute(SessionIfc session)
    {
        if (condition(session))
        {
            MessageIfc message = getMessage(session);
            update(session, session.sendMessage(message), message);
        }
    }
}
