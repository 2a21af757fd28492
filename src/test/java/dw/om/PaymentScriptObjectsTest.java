/*
 * Checks the dw.om payment script objects in both directions: objects a script makes with new and
 * fills through setters, whose values must land in the records reached by __impl(), and records
 * the host makes with Records.newRecord and wraps through factory beans, whose getters must return
 * script objects. It covers Decimal against BigDecimal, Date against Joda DateTime, script enums
 * against record enums by name, lists as JSArray, null in setters and in wrap, and abstract base
 * factories picking the concrete wrapper type.
 */
package dw.om;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dralelor.api.om.link.payment.*;
import com.dralelor.api.om.v1.payments.PaymentBookTransactionRequestOM;
import com.dralelor.core.script.capi.adapter.scriptobject.JSArray;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.Kernel;

import dw.om.common.PaymentProcessorModeEnum;
import dw.om.common.PaymentTransactionTypeEnum;
import dw.om.link.payment.*;
import dw.om.payments.PaymentBookTransactionRequest;
import dw.om.payments.PaymentRequestTransaction;
import dw.om.payments.PaymentResponseTransaction;
import dw.util.Decimal;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

class PaymentScriptObjectsTest
{
    private static <F> F factory(final Class<F> type)
    {
        // The factories are kernel beans, so wrapping goes through the same factory instances the
        // host uses.
        return Kernel.getInstance().getBean(type);
    }

    @Test
    void scriptCreatesPaymentObjectsWhoseValuesStandInTheRecords()
    {
        AuthorizeResponse authorization = new AuthorizeResponse();
        authorization.setTransactionId("T-1");
        // Decimal builds its BigDecimal from value.toString(), so the double 25.5 becomes exactly
        // "25.5", not a long binary expansion; the checks below rely on that.
        authorization.setTransactionTotal(new Decimal(25.5));
        authorization.setResult(new ResponseResult());
        Invoice invoice = new Invoice();
        invoice.setTotal(new Decimal(25.5));
        Capture capture = new Capture();
        capture.setCaptureResponse(new CaptureResponse());
        CaptureRequest capturing = new CaptureRequest();
        capturing.setAuthorizeResponse(authorization);
        capturing.setInvoice(invoice);
        // The JSArray holds script objects, yet the record's list must hold the capture's own
        // record, as checked below.
        capturing.setPreviousCaptures(new JSArray(List.of(capture)));

        assertEquals("25.5", capturing.getAuthorizeResponse().getTransactionTotal().toString());
        // assertSame shows the setter stores the wrapped record itself in the parent record, not
        // an equal copy.
        assertSame(authorization.__impl(), capturing.__impl().getAuthorizeResponse());
        assertEquals(new BigDecimal("25.5"), capturing.__impl().getInvoice().getTotal());
        assertSame(capture.__impl(), capturing.__impl().getPreviousCaptures().get(0));
        // Setting null clears the value on both the script object and its record.
        capturing.setInvoice(null);
        assertNull(capturing.getInvoice());
        assertNull(capturing.__impl().getInvoice());

        Payment payment = new Payment();
        payment.setHolderName("Ann Lee");
        payment.setInstrument(new BasicPaymentInstrument());
        Sale sale = new Sale();
        sale.setSaleResponse(new SaleResponse());
        RefundRequest refund = new RefundRequest();
        refund.setPayment(payment);
        refund.setInvoices(new JSArray(List.of(invoice)));
        assertEquals("Ann Lee", refund.__impl().getPayment().getHolderName());
        // The instrument is read back through the record and rewrapped as the concrete
        // BasicPaymentInstrument.
        assertInstanceOf(BasicPaymentInstrument.class, refund.getPayment().getInstrument());
        VoidPaymentRequest voiding = new VoidPaymentRequest();
        voiding.setPreviousSaleToCancel(sale);
        assertSame(sale.__impl(), voiding.__impl().getPreviousSaleToCancel());
        CancelAuthorizationRequest cancelling = new CancelAuthorizationRequest();
        cancelling.setAuthorizeResponse(authorization);
        assertEquals("T-1", cancelling.getAuthorizeResponse().getTransactionId());

        Address address = new Address();
        address.setCity("Springfield");
        BillingInformation billing = new BillingInformation();
        billing.setAddress(address);
        billing.setContact(new ContactInfo());
        Shipment shipment = new Shipment();
        shipment.setAddress(address);
        // new Decimal(4) gives BigDecimal "4" with scale 0, which is why it equals new
        // BigDecimal("4") and would not equal "4.00".
        shipment.setShipmentTotal(new Decimal(4));
        assertEquals("Springfield", billing.__impl().getAddress().getCity());
        assertEquals(new BigDecimal("4"), shipment.__impl().getShipmentTotal());

        // A fixed instant; the setter turns the Date into a DateTime with the same milliseconds.
        Date date = new Date(1700000000000L);
        PaymentBookTransactionRequest booking = new PaymentBookTransactionRequest();
        booking.setPaymentDate(date);
        booking.setProcessorMode(PaymentProcessorModeEnum.TEST);
        booking.setRequestTransaction(new PaymentRequestTransaction());
        booking.setResponseTransaction(new PaymentResponseTransaction());
        assertEquals(date, booking.getPaymentDate());
        assertEquals(date.getTime(), booking.__impl().getPaymentDate().getMillis());
        // The script enum TEST is stored as the record enum value of the same name.
        assertEquals(PaymentBookTransactionRequestOM.ProcessorModeEnum.TEST, booking.__impl().getProcessorMode());
        booking.setResponseTransaction(null);
        assertNull(booking.__impl().getResponseTransaction());
    }

    @Test
    void hostWrapsAReceivedRecordAndScriptsSeeScriptObjects()
    {
        // Records are built and linked on the host side, as if received, and only then wrapped.
        AuthorizeResponseLP authorization = Records.newRecord(AuthorizeResponseLP.class);
        authorization.setIdempotentStatus(PaymentTransactionResponseLP.IdempotentStatusEnum.DUPLICATE);
        authorization.setTransactionTotal(new BigDecimal("10.00"));
        InvoiceLP invoice = Records.newRecord(InvoiceLP.class);
        invoice.setTax(new BigDecimal("1.60"));
        CaptureLP capture = Records.newRecord(CaptureLP.class);
        CaptureRequestLP record = Records.newRecord(CaptureRequestLP.class);
        record.setAuthorizeResponse(authorization);
        record.setInvoice(invoice);
        record.setPreviousCaptures(List.of(capture));

        CaptureRequest capturing = factory(CaptureRequest.Factory.class).wrap(record);
        AuthorizeResponse response = capturing.getAuthorizeResponse();
        assertEquals(IdempotentStatusEnum.DUPLICATE, response.getIdempotentStatus());
        // Decimal.toString uses toPlainString, so the record's scale survives: "10.00" and "1.60"
        // keep their trailing zeros.
        assertEquals("10.00", response.getTransactionTotal().toString());
        assertEquals("1.60", capturing.getInvoice().getTax().toString());
        // Wrapping an InvoiceLP through the Document factory still gives an Invoice.
        assertInstanceOf(Invoice.class, factory(Document.Factory.class).wrap(invoice));
        // List elements are wrapped as Capture around the very record that was put in the list.
        assertSame(capture, assertInstanceOf(Capture.class, capturing.getPreviousCaptures().get(0)).__impl());

        RefundRequestLP refundRecord = Records.newRecord(RefundRequestLP.class);
        refundRecord.setInvoices(List.of(invoice));
        refundRecord.setCredits(List.of(Records.newRecord(CreditLP.class)));
        refundRecord.setPreviousSales(List.of(Records.newRecord(SaleLP.class)));
        RefundRequest refund = factory(RefundRequest.Factory.class).wrap(refundRecord);
        assertSame(invoice, assertInstanceOf(Invoice.class, refund.getInvoices().get(0)).__impl());
        assertInstanceOf(Sale.class, refund.getPreviousSales().get(0));
        assertInstanceOf(Credit.class, refund.getCredits().get(0));

        PaymentBookTransactionRequestOM bookingRecord = Records.newRecord(PaymentBookTransactionRequestOM.class);
        // The UTC DateTime comes back from the script getter as a Date of the same instant.
        DateTime paid = new DateTime(2024, 5, 1, 12, 0, DateTimeZone.UTC);
        bookingRecord.setPaymentDate(paid);
        bookingRecord.setTransactionType(PaymentBookTransactionRequestOM.TransactionTypeEnum.REFUND);
        PaymentBookTransactionRequest booking = factory(PaymentBookTransactionRequest.Factory.class).wrap(bookingRecord);
        assertEquals(paid.toDate(), booking.getPaymentDate());
        assertEquals(PaymentTransactionTypeEnum.REFUND, booking.getTransactionType());
        // The setter writes through to the wrapped record, so the record's enum changes to the
        // value of the same name.
        booking.setTransactionType(PaymentTransactionTypeEnum.VOID_PAYMENT);
        assertEquals(PaymentBookTransactionRequestOM.TransactionTypeEnum.VOID_PAYMENT, bookingRecord.getTransactionType());
    }

    @Test
    void wrapOfNullIsNull()
    {
        // Both a concrete and an abstract base factory give null for a null record.
        assertNull(factory(CaptureRequest.Factory.class).wrap(null));
        assertNull(factory(Document.Factory.class).wrap(null));
    }

    @Test
    void abstractBaseFactoriesDispatchToTheConcreteType()
    {
        // Each base factory looks at the record's type and returns the matching concrete script
        // object.
        assertInstanceOf(Invoice.class, factory(Document.Factory.class).wrap(Records.newRecord(InvoiceLP.class)));
        assertInstanceOf(AuthorizeResponse.class,
            factory(PaymentTransactionResponse.Factory.class).wrap(Records.newRecord(AuthorizeResponseLP.class)));
        assertInstanceOf(SaleResponse.class,
            factory(PaymentTransactionResponse.Factory.class).wrap(Records.newRecord(SaleResponseLP.class)));
        assertInstanceOf(BasicPaymentInstrument.class,
            factory(PaymentInstrument.Factory.class).wrap(Records.newRecord(BasicPaymentInstrumentLP.class)));
        assertInstanceOf(BasicDocumentItem.class,
            factory(DocumentItem.Factory.class).wrap(Records.newRecord(BasicDocumentItemLP.class)));
    }

    @Test
    void enumsRoundTripByName()
    {
        AuthorizeResponse response = new AuthorizeResponse();
        // For every value, the record's enum name equals the script enum's toString, and the
        // getter returns the same constant.
        for (IdempotentStatusEnum status : IdempotentStatusEnum.values())
        {
            response.setIdempotentStatus(status);
            assertEquals(status.toString(), response.__impl().getIdempotentStatus().name());
            assertSame(status, response.getIdempotentStatus());
        }
        PaymentBookTransactionRequest booking = new PaymentBookTransactionRequest();
        for (PaymentProcessorModeEnum mode : PaymentProcessorModeEnum.values())
        {
            booking.setProcessorMode(mode);
            assertSame(mode, booking.getProcessorMode());
        }
        for (PaymentTransactionTypeEnum type : PaymentTransactionTypeEnum.values())
        {
            booking.setTransactionType(type);
            assertSame(type, booking.getTransactionType());
        }
        // Together with the loops, equal value counts show every record enum value has a script
        // counterpart.
        assertEquals(PaymentTransactionResponseLP.IdempotentStatusEnum.values().length, IdempotentStatusEnum.values().length);
        assertEquals(PaymentBookTransactionRequestOM.ProcessorModeEnum.values().length, PaymentProcessorModeEnum.values().length);
        assertEquals(PaymentBookTransactionRequestOM.TransactionTypeEnum.values().length, PaymentTransactionTypeEnum.values().length);
        // Null maps to null in both directions.
        response.setIdempotentStatus(null);
        assertNull(response.getIdempotentStatus());
    }

    @Test
    void listsRoundTrip()
    {
        Sale first = new Sale();
        Sale second = new Sale();
        RefundRequest refund = new RefundRequest();
        refund.setPreviousSales(new JSArray(List.of(first, second)));
        JSArray sales = refund.getPreviousSales();
        // Getters rewrap the stored records, so each element's __impl() is the record of the Sale
        // that was put in.
        assertSame(first.__impl(), ((Sale) sales.get(0)).__impl());
        assertSame(second.__impl(), ((Sale) sales.get(1)).__impl());
        // Passing the JSArray from the getter back to the setter stores the same records again, in
        // the same order.
        refund.setPreviousSales(sales);
        assertSame(second.__impl(), refund.__impl().getPreviousSales().get(1));
        // A null list clears the field, and the getter then returns null.
        refund.setPreviousSales(null);
        assertNull(refund.getPreviousSales());
    }
}
