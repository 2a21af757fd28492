// Stand-in for the platform's import unit factory: units that read the plain catalog and price book XML from sharedata's impex/src folder into the ImpexStore, logging what they imported and each error.
package com.dralelor.component.impex.internal;

import com.dralelor.beehive.core.capi.file.FileUtils;
import com.dralelor.component.impex.capi.ImportUnit;
import com.dralelor.component.impex.internal.common.ImpexFileLogger;
import com.dralelor.kernel.Kernel;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public final class ImpexUnitFactory
{
    private ImpexUnitFactory()
    {
    }

    /** A unit for {@code <catalog catalog-id><product product-id><display-name>}. */
    public static ImportUnit createSingleCatalogImportUnit(final ImpexFileLogger log)
    {
        return (domain, fileName) -> importFile(log, fileName, "catalog", (root, errors) -> {
            String id = attribute(root, "catalog-id", errors);
            Map<String, String> displayNames = new LinkedHashMap<>();
            for (Element product : children(root, "product"))
            {
                Element name = children(product, "display-name").stream().findFirst().orElse(null);
                displayNames.put(attribute(product, "product-id", errors), name == null ? null : name.getTextContent().trim());
            }
            return () -> {
                store().putCatalog(domain, new ImpexStore.Catalog(id, displayNames));
                log.info("Imported catalog '" + id + "' with " + displayNames.size() + " products.");
            };
        });
    }

    /** A unit for {@code <pricebooks><pricebook pricebook-id currency><price product-id>10.00}. */
    public static ImportUnit createPriceBooksImportUnit(final ImpexFileLogger log)
    {
        return (domain, fileName) -> importFile(log, fileName, "pricebooks", (root, errors) -> {
            List<ImpexStore.PriceBook> priceBooks = new ArrayList<>();
            for (Element priceBook : children(root, "pricebook"))
            {
                Map<String, BigDecimal> prices = new LinkedHashMap<>();
                for (Element price : children(priceBook, "price"))
                {
                    String productID = attribute(price, "product-id", errors);
                    try
                    {
                        prices.put(productID, new BigDecimal(price.getTextContent().trim()));
                    }
                    catch (NumberFormatException e)
                    {
                        errors.add("Price of product '" + productID + "' is not a number: '" + price.getTextContent().trim() + "'.");
                    }
                }
                priceBooks.add(new ImpexStore.PriceBook(attribute(priceBook, "pricebook-id", errors), attribute(priceBook, "currency", errors), prices));
            }
            return () -> priceBooks.forEach(priceBook -> {
                store().putPriceBook(domain, priceBook);
                log.info("Imported price book '" + priceBook.id() + "' (" + priceBook.currency() + ") with " + priceBook.prices().size() + " prices.");
            });
        });
    }

    /**
     * Parses the file and has the reader collect its content and errors; stores what it read (the reader's
     * result) only when there was no error, else logs each error and stores nothing.
     */
    private static boolean importFile(final ImpexFileLogger log, final String fileName, final String rootName,
                                      final BiFunction<Element, List<String>, Runnable> reader)
    {
        log.info("Importing " + fileName + ".");
        File file = FileUtils.getSharedataDirectory().toPath().resolve(Paths.get("impex", "src", fileName)).toFile();
        if (!file.isFile())
        {
            log.error("File " + fileName + " not found in the import folder.");
            return false;
        }
        Element root;
        try
        {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // Fatal errors are thrown, not printed.
            builder.setErrorHandler(new DefaultHandler());
            root = builder.parse(file).getDocumentElement();
        }
        catch (SAXException e)
        {
            String line = e instanceof SAXParseException parseException ? " (line " + parseException.getLineNumber() + ")" : "";
            log.error("File " + fileName + " is malformed" + line + ": " + e.getMessage());
            return false;
        }
        catch (IOException | ParserConfigurationException e)
        {
            log.error("File " + fileName + " could not be read: " + e.getMessage());
            return false;
        }
        List<String> errors = new ArrayList<>();
        Runnable storer = null;
        if (rootName.equals(root.getTagName()))
        {
            storer = reader.apply(root, errors);
        }
        else
        {
            errors.add("Root element is <" + root.getTagName() + ">, not <" + rootName + ">.");
        }
        errors.forEach(log::error);
        if (!errors.isEmpty())
        {
            log.error("Nothing imported from " + fileName + ".");
            return false;
        }
        storer.run();
        return true;
    }

    private static String attribute(final Element element, final String name, final List<String> errors)
    {
        if (!element.hasAttribute(name))
        {
            errors.add("<" + element.getTagName() + "> without " + name + ".");
            return null;
        }
        return element.getAttribute(name);
    }

    private static List<Element> children(final Element parent, final String tagName)
    {
        List<Element> children = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element element && tagName.equals(element.getTagName()))
            {
                children.add(element);
            }
        }
        return children;
    }

    private static ImpexStore store()
    {
        return Kernel.getInstance().getBean(ImpexStore.class);
    }
}
