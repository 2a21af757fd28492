package dw.sitemap;

import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;

/**
 * A custom sitemap file of a host, as SitemapMgr lists it.
 */
public class SitemapFile extends Adapter2<com.dralelor.component.sitemap.capi.SitemapFile, SitemapFile.Factory> {

    /**
     * Private, so instances come only from Factory.ctor, which passes in the factory itself.
     */
    private SitemapFile(SitemapFile.Factory factory, com.dralelor.component.sitemap.capi.SitemapFile internal) {
        super(factory, internal);
    }

    /**
     * Returns the name of the host that the file belongs to.
     *
     * @return the host name.
     */
    public String getHostName() {
        return this.impl.getHostName();
    }

    /**
     * Returns the name of the file.
     *
     * @return the file name.
     */
    public String getFileName() {
        return this.impl.getFileName();
    }

    /**
     * The factory builds each adapter and hands itself in, so every SitemapFile keeps the factory
     * that made it.
     */
    public static class Factory extends SimpleAdapterFactory<SitemapFile, com.dralelor.component.sitemap.capi.SitemapFile> {
        public SitemapFile ctor(com.dralelor.component.sitemap.capi.SitemapFile internal) {
            return new SitemapFile(this, internal);
        }
    }
}
