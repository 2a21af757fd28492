// Stand-in for the platform's catalog and price book storage: what the imports read, in memory per domain.
package com.dralelor.component.impex.internal;

import com.dralelor.beehive.core.capi.domain.Domain;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class ImpexStore
{
    /** A catalog: its products' display names by product id. */
    public record Catalog(String id, Map<String, String> displayNames) {}

    /** A price book: its currency and prices by product id. */
    public record PriceBook(String id, String currency, Map<String, BigDecimal> prices) {}

    private final Map<String, Map<String, Catalog>> catalogs = new ConcurrentHashMap<>();
    private final Map<String, Map<String, PriceBook>> priceBooks = new ConcurrentHashMap<>();

    /** Stores the catalog, replacing the domain's catalog of the same id. */
    public void putCatalog(final Domain domain, final Catalog catalog)
    {
        catalogs.computeIfAbsent(domain.getDomainID(), id -> new ConcurrentHashMap<>()).put(catalog.id(), catalog);
    }

    public Catalog getCatalog(final Domain domain, final String id)
    {
        return catalogs.getOrDefault(domain.getDomainID(), Map.of()).get(id);
    }

    /** Stores the price book, replacing the domain's price book of the same id. */
    public void putPriceBook(final Domain domain, final PriceBook priceBook)
    {
        priceBooks.computeIfAbsent(domain.getDomainID(), id -> new ConcurrentHashMap<>()).put(priceBook.id(), priceBook);
    }

    public PriceBook getPriceBook(final Domain domain, final String id)
    {
        return priceBooks.getOrDefault(domain.getDomainID(), Map.of()).get(id);
    }
}
