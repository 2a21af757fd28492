package dw.web;

/**
 * A redirect: the location to send the client to and the HTTP status to send with it.
 */
public class URLRedirect
{
    private final String location;
    private final int status;

    /**
     * Creates a redirect to the location with the status.
     *
     * @param location the location.
     * @param status the HTTP status, for example 301 or 302.
     */
    public URLRedirect(final String location, final int status)
    {
        // Neither value is checked: any location string and any int status are kept exactly as
        // passed.
        this.location = location;
        this.status = status;
    }

    /**
     * Returns the location.
     *
     * @return the location.
     */
    public String getLocation()
    {
        return location;
    }

    /**
     * Returns the HTTP status.
     *
     * @return the HTTP status.
     */
    public int getStatus()
    {
        return status;
    }
}
