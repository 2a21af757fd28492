package dw.web;

/**
 * A URL that a script redirects to.
 */
public class URL
{
    private final String url;

    /**
     * Creates a URL of the given string.
     *
     * @param url the URL as a string.
     */
    public URL(final String url)
    {
        // Kept as given, with no parsing or check; toString returns it unchanged.
        this.url = url;
    }

    /**
     * Returns the URL as a string.
     *
     * @return the URL.
     */
    @Override
    public String toString()
    {
        return url;
    }
}
