/*
 * Static script-facing facade that passes custom sitemap file operations to a component sitemap
 * manager, fetched through a bean provider on each call, so the class holds no per-call state.
 * Listing wraps the component's plain Java map in a script Map. Deletion works on one file, one
 * host or every host alias known to the URL rules handler. Upload first checks that the host is
 * non-blank and a known alias, then streams the file's bytes to the component under the file's own
 * name.
 */
package dw.sitemap;

import com.dralelor.beehive.core.capi.common.NullArgumentException;
import com.dralelor.component.sitemap.capi.exception.SitemapException;
import com.dralelor.component.sitemap.internal.SitemapURLRulesHandler;
import com.dralelor.core.script.capi.adapter.API;
import com.dralelor.kernel.spring.BeanRef;

import dw.io.File;
import dw.system.Status;
import dw.util.Map;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.inject.Provider;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SitemapMgr extends API {
    private static Logger logger = LoggerFactory.getLogger(SitemapMgr.class);
    private static final Provider<com.dralelor.component.sitemap.capi.SitemapMgr> sitemapMgr = new BeanRef<com.dralelor.component.sitemap.capi.SitemapMgr>(com.dralelor.component.sitemap.capi.SitemapMgr.class);
    private static final Provider<Status.Factory> statusFactory = new BeanRef<Status.Factory>(Status.Factory.class);
    private static Provider<Map.Factory> mapFactory = new BeanRef(Map.Factory.class);

    private SitemapMgr() {
    }

    public static Map<java.util.Map<?, ?>, Map.Factory> getCustomSitemapFiles() {
        java.util.Map customSitemaps = sitemapMgr.get().getCustomSitemapFiles();
        return mapFactory.get().wrap(customSitemaps);
    }

    public static void deleteCustomSitemapFile(SitemapFile sitemapFile) {
        NullArgumentException.assertArgs("SitemapMgr.deleteCustomSitemapFile(sitemapFile)", new Object[]{sitemapFile});
        // The component addresses a file by host and name joined with a slash, e.g. host "shopA"
        // and file "sitemap_0.xml" give the key "shopA/sitemap_0.xml".
        sitemapMgr.get().deleteCustomSitemapFile(sitemapFile.getHostName() + "/" + sitemapFile.getFileName());
    }

    public static void deleteCustomSitemapFiles(String hostName) {
        NullArgumentException.assertArgs("SitemapMgr.deleteCustomSitemapFiles(hostName)", new Object[]{hostName});
        // assertArgs only rejects null, so this check also rejects "" and whitespace-only names
        // before anything is deleted.
        if(StringUtils.isBlank(hostName)) {
            throw new IllegalArgumentException("The given hostName must not be empty in SitemapMgr.deleteCustomSitemapFiles(hostName).");
        } else {
            sitemapMgr.get().deleteCustomSitemapFiles(hostName);
        }
    }

    public static void deleteCustomSitemapFiles() {
        // Deletes per alias from the rules handler, so an empty alias set deletes nothing and
        // throws nothing.
        Iterator hostAliases = SitemapURLRulesHandler.getHostAliases().iterator();

        while(hostAliases.hasNext()) {
            String hostAlias = (String)hostAliases.next();
            sitemapMgr.get().deleteCustomSitemapFiles(hostAlias);
        }

    }

    public static void addCustomSitemapFile(String hostName, File file) throws Exception {
        NullArgumentException.assertArgs("SitemapMgr.addCustomSitemapFile(hostName, file)", new Object[]{hostName, file});
        if(StringUtils.isBlank(hostName)) {
            throw new IllegalArgumentException("The given hostName must not be empty in SitemapMgr.addCustomSitemapFile(hostName, file).");
        } else if(!SitemapURLRulesHandler.getHostAliases().contains(hostName)) {
            throw new SitemapException("The given hostName '" + hostName + "' does not exists in alias file.");
        } else {
            // Unwraps the script file to java.io.File, whose plain name becomes the stored file
            // name.
            java.io.File javaFile = file.__impl();

            // try-with-resources closes the input stream whether or not the upload throws.
            try (FileInputStream is = FileUtils.openInputStream(javaFile)) {
                sitemapMgr.get().uploadCustomSitemapFile(hostName, javaFile.getName(), is);
            } catch (SitemapException | IOException e) {
                logger.error("An error occurred during custom sitemap upload.", e);
                throw e;
            }
        }
    }
}
