/*
 * Declares an empty category type with no fields or behavior.
 */
package tv.rr.app.ugc.function.home.bean;

public class CategoryBean {

}
