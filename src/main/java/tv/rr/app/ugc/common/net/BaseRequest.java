/*
 * Empty request type with no fields or behaviour of its own.
 */
package tv.rr.app.ugc.common.net;


public class BaseRequest {
}
