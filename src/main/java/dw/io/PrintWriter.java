package dw.io;

import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;

/**
 * A writer that a script prints text to, for example the body of the response.
 */
public class PrintWriter
    extends Adapter2<java.io.PrintWriter, PrintWriter.Factory>
{
    /**
     * The only way to get a PrintWriter, since its constructor is private: scripts get one
     * wrapping an existing writer.
     */
    public static class Factory
        extends SimpleAdapterFactory<PrintWriter, java.io.PrintWriter>
    {
        @Override
        public PrintWriter ctor(final java.io.PrintWriter iobj)
        {
            return new PrintWriter(this, iobj);
        }
    }

    private PrintWriter(final PrintWriter.Factory factory, final java.io.PrintWriter iobj)
    {
        super(factory, iobj);
    }

    /**
     * Prints the string.
     *
     * @param str the string.
     */
    public void print(final String str)
    {
        // java.io.PrintWriter prints "null" for a null string and does not throw on a write error.
        __impl().print(str);
    }
}
