package dw.io;

import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;
import com.dralelor.kernel.spring.BeanRef;

/**
 * A file for scripts, over a file of the file system.
 */
public class File extends Adapter2<java.io.File, File.Factory> {
    /**
     * Found through the kernel because the scan registers File.Factory; the public constructor has
     * no factory of its own.
     */
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(File.Factory.class);

    public static class Factory extends SimpleAdapterFactory<File, java.io.File> {
        /**
         * Wraps an existing file of the file system.
         */
        public File ctor(final java.io.File internal) {
            return new File(this, internal);
        }
    }

    private File(final File.Factory factory, final java.io.File internal) {
        super(factory, internal);
    }

    /**
     * Creates a file for the given path.
     *
     * @param path the path of the file.
     */
    public File(final String path) {
        // java.io.File does not touch the file system, so a path that does not exist still gives a
        // file; a null path throws.
        super(factoryRef.get(), new java.io.File(path));
    }
}
