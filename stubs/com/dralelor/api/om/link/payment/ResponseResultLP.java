// Stand-in for the platform's response result record: the result part of a transaction response.
package com.dralelor.api.om.link.payment;

public interface ResponseResultLP
{
}
