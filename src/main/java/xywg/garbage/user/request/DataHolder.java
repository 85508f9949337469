/*
 * An empty class with no fields and no methods, so it holds no data.
 */
package xywg.garbage.user.request;

public class DataHolder {}
