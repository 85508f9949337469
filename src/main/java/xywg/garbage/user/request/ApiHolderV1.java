/*
 * Declares an empty class with no fields, methods or declared superclass.
 */
package xywg.garbage.user.request;

public class ApiHolderV1 {
}
