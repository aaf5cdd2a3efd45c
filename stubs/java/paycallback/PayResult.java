/* Stand-in for the payment service's client library (paycallback): the result of one payment request (the app reads none of its members). */
package paycallback;

public class PayResult {
}
